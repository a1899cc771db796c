/*
 * Shows the AI chat's messages as rows whose alignment and visible parts depend on each message's
 * role string. Tapping an icon on an assistant reply speaks, copies or shares it. setMessages
 * swaps in a whole list and redraws everything. onBindViewHolder reads
 * ChatViewModel.isResponseDone to decide whether the newest row shows its icons yet. It also
 * stores the holder bound at the last position in the companion. A TextToSpeech engine is created
 * on the first speak request and reused after that; stopSpeaking only halts it.
 */
package adapter

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.ClipboardUtil
import chat.ChatViewModel
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message

/**
 * The AI chat's rows by role: "user", "assistant" (with speak, copy and share icons once the reply
 * is complete) and "loader" (waiting for the reply). holder is the row of the latest message.
 */
class ChatAdapter(private val activity: Activity) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {
    /**
     * The setter is private, so the list is replaced only through setMessages, which also triggers
     * the redraw.
     */
    var messages: MutableList<Message> = ArrayList()
        private set
    private var textToSpeech: TextToSpeech? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.message_text)!!
        val loader: View = view.findViewById<View>(R.id.loader)!!
        val sendIcon: View = view.findViewById<View>(R.id.speak_icon)!!
        val copyIcon: View = view.findViewById<View>(R.id.copy_icon)!!
        val shareIcon: View = view.findViewById<View>(R.id.share_icon)!!
    }

    fun setMessages(list: ArrayList<Message>) {
        messages = list
        // The whole list is redrawn because the new list may differ from the old one at any
        // position.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.chat_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        val last = position == messages.size - 1
        (holder.itemView as LinearLayout).gravity = if (message.role == "user") Gravity.END else Gravity.START
        holder.text.text = message.content
        // A "loader" row hides the text and shows only the progress view; every other role does
        // the opposite.
        holder.text.visibility = if (message.role == "loader") View.GONE else View.VISIBLE
        holder.loader.visibility = if (message.role == "loader") View.VISIBLE else View.GONE
        // An older assistant reply always gets its icons. The newest one gets them only once
        // isResponseDone is true. For example, in five messages the reply at position 2 shows
        // icons at once, while the one at position 4 waits.
        val icons = if (message.role == "assistant" && (!last || ChatViewModel.isResponseDone)) View.VISIBLE else View.GONE
        holder.sendIcon.visibility = icons
        holder.copyIcon.visibility = icons
        holder.shareIcon.visibility = icons
        // Listeners are set again on every bind because holders are reused, so each tap acts on
        // the message bound most recently.
        holder.sendIcon.setOnClickListener { speak(message.content) }
        holder.copyIcon.setOnClickListener {
            // The boolean from copyToClipboard picks which toast is shown.
            if (ClipboardUtil.copyToClipboard(activity, message.content)) {
                ClipboardUtil.showToast(activity, activity.getString(R.string.copy_to_clipboard))
            } else {
                ClipboardUtil.showToast(activity, activity.getString(R.string.could_not_copy_text_to_clipboard))
            }
        }
        holder.shareIcon.setOnClickListener { ClipboardUtil.shareText(activity, message.content) }
        if (last) {
            // This static reference is overwritten whenever the last position is bound, so it
            // holds the row most recently bound there.
            Companion.holder = holder
        }
    }

    override fun getItemCount(): Int = messages.size

    private fun speak(text: String) {
        val engine = textToSpeech
        if (engine != null) {
            // QUEUE_FLUSH drops anything still being spoken, so a new tap cuts off the previous
            // reply.
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "chat")
        } else {
            // The text is spoken from the init callback, and only if the engine reports success.
            // The engine stays assigned either way, so later taps go straight to engine.speak.
            textToSpeech = TextToSpeech(activity) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "chat")
                }
            }
        }
    }

    fun stopSpeaking() {
        // Does nothing before the first speak request; it stops the engine without shutting it
        // down.
        textToSpeech?.stop()
    }

    companion object {
        var holder: ViewHolder? = null
    }
}
