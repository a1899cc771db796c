package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.NavItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Item
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore.ExploreFragment
import java.util.Locale

/**
 * A horizontal strip of cells. Explore mode lists one category's items and hands a tapped item to
 * the fragment's listener; wallpaper mode lists the wallpaper lists and shows a tapped one in the
 * child nav graph.
 */
class CategoryAdapter private constructor(
    private val items: List<*>,
    private val itemClickListener: ExploreFragment.ItemClickListener?,
    private val navController: (() -> NavController)?
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    constructor(activity: FragmentActivity, items: List<*>, itemClickListener: ExploreFragment.ItemClickListener) :
            this(items, itemClickListener, null)

    constructor(navItems: ArrayList<NavItem>, navController: () -> NavController) : this(navItems, null, navController)

    /** The child graph's destinations, in the order of the strip's items. */
    private val destinations = intArrayOf(R.id.trendingFragment, R.id.liveFragment, R.id.premiumFragment, R.id.hdFragment, R.id.typesFragment)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.category_icon)!!
        val title: TextView = view.findViewById(R.id.category_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (item is NavItem) {
            holder.icon.setImageResource(item.icon)
            holder.title.text = item.title
            holder.itemView.setOnClickListener {
                // The lists replace each other above the first one, so back returns to Trending.
                val controller = navController!!()
                val options = NavOptions.Builder().setPopUpTo(controller.graph.startDestinationId, false).setLaunchSingleTop(true).build()
                controller.navigate(destinations[holder.bindingAdapterPosition], null, options)
            }
        } else {
            item as Item
            holder.icon.visibility = View.GONE
            holder.title.text = item.translatedTitle[Locale.getDefault().language] ?: item.title
            @Suppress("UNCHECKED_CAST")
            holder.itemView.setOnClickListener { itemClickListener!!.onItemClick(item, items as List<Item>) }
        }
    }
}
