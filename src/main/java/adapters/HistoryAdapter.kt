/*
 * Binds each saved translation's language pair, source label and text. Favourite and delete taps
 * go to HistoryActivity, which owns the data and applies the changes. The activity replaces items,
 * and the adapter keeps no other state.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HistoryActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R

/** Rows of saved translations: languages, source, translation, favourite and delete. */
class HistoryAdapter(val activity: HistoryActivity) : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    var items: List<HistoryItem> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val languages: TextView = view.findViewById(R.id.languages)!!
        val source: TextView = view.findViewById(R.id.source)!!
        val translation: TextView = view.findViewById(R.id.translation)!!
        val favourite: ImageView = view.findViewById(R.id.favourite)!!
        val delete: View = view.findViewById(R.id.delete)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // For example, langFrom "English" and langTo "French" show as "English → French".
        holder.languages.text = "${item.langFrom} → ${item.langTo}"
        holder.source.text = item.sourceLabel
        holder.translation.text = item.text
        // favourite is compared with true, so a null value counts as not favourite and shows the
        // empty heart.
        holder.favourite.setImageResource(if (item.favourite == true) R.drawable.ic_heart_fill else R.drawable.ic_empty_heart)
        // The adapter changes nothing itself, so the heart shown here changes only when the row is
        // bound again.
        holder.favourite.setOnClickListener { activity.toggleFavourite(item) }
        holder.delete.setOnClickListener { activity.delete(item) }
    }
}
