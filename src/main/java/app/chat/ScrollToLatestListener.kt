package app.chat

import android.view.ViewTreeObserver
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment

/**
 * A listener that listens to layout changes and scrolls to the latest message in the RecyclerView.
 * This listener is automatically removed after the first layout change.
 */
class ScrollToLatestListener(

    private val fragment: AiChatFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The listener is removed before scrolling, so each registration scrolls once. Later layout
     * passes leave the position alone.
     */
    override fun onGlobalLayout() {
        // Remove the listener after the first layout
        fragment.getBinding().chatRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Get the position of the last item in your chat list
        val position = fragment.displayMessages.size - 1

        // When displayMessages is empty, the position is -1.
        fragment.getBinding().chatRecyclerView.scrollToPosition(position)

        // Reset the scrolledUp flag
        fragment.userScrolledUp = false
    }
}
