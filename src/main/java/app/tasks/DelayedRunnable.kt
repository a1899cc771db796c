package app.tasks

import android.os.Handler
import android.os.Looper
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment

/**
 * On the main thread, hands the AI chat's streamed reply on to the chat's observers every 100 ms
 * until it is complete.
 */
class DelayedRunnable(private val fragment: AiChatFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.chatViewModel.showResponse()) {
            Handler(Looper.getMainLooper()).postDelayed(this, 100L)
        }
    }
}
