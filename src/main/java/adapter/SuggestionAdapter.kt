/*
 * Lists suggestion strings, each as a single TextView row, and passes the tapped string to the AI
 * chat fragment's SuggestionListener. The list is read by index at bind time, and its size is the
 * item count.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment

/** The AI chat's suggested questions; a tapped one goes to the listener. */
class SuggestionAdapter(
    private val activity: Activity,
    private val suggestions: ArrayList<String>,
    private val listener: AiChatFragment.SuggestionListener
) : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.suggestion_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.text.text = suggestion
        /**
         * The click captures the string rather than the position, so each row reports the
         * suggestion it was last bound to.
         */
        holder.text.setOnClickListener { listener.onSuggestionClick(suggestion) }
    }

    override fun getItemCount(): Int = suggestions.size
}
