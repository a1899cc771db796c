package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperItem
import com.bumptech.glide.Glide
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R

/**
 * A grid of wallpapers (or wallpaper categories): the thumbnail and the name; a tap hands the
 * item to [onClick].
 */
class WallpapersListAdapter(var wallpapers: List<WallpaperItem>, private val onClick: (WallpaperItem) -> Unit) :
    RecyclerView.Adapter<WallpapersListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.wallpaper_image)!!
        val name: TextView = view.findViewById(R.id.wallpaper_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper, parent, false))
    }

    override fun getItemCount(): Int = wallpapers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wallpaper = wallpapers[position]
        holder.name.text = wallpaper.name
        Glide.with(holder.image).load(wallpaper.thumbnail).into(holder.image)
        holder.itemView.setOnClickListener { onClick(wallpaper) }
    }

    /** Asks for the next page when the user has scrolled to the end of the list. */
    class PageEndListener(private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore()
            }
        }
    }
}
