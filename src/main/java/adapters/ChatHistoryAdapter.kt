/*
 * Shows saved chats as single-TextView rows and sends a tap to HistoryActivity.openChat with that
 * chat. The activity assigns chats; assigning it does not notify the adapter, so the redraw is
 * left to the caller.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.ChatHistory
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HistoryActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R

/** Rows of saved AI chats by title; a tap reopens the chat. */
class ChatHistoryAdapter(val activity: HistoryActivity) : RecyclerView.Adapter<ChatHistoryAdapter.Holder>() {

    /**
     * Starts empty, so no rows show until the activity assigns the loaded chats.
     */
    var chats: List<ChatHistory> = ArrayList()

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_history, parent, false) as TextView)

    override fun getItemCount() = chats.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chat = chats[position]
        holder.title.text = chat.title
        holder.title.setOnClickListener { activity.openChat(chat) }
    }
}
