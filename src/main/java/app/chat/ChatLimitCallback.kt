/*
 * Handles the outcome of an action for the AI chat screen: on completion it adds three messages to
 * the fragment's quota and updates the label, and on either outcome it dismisses the HomeActivity
 * loading dialog.
 */
package app.chat

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment
import ads.TranslateActionListener

class ChatLimitCallback(
    private val fragment: AiChatFragment
) : TranslateActionListener {

    override fun onCompleted() {
        // messageQuota must be set before this runs; for example, 2 remaining becomes 5.
        fragment.messageQuota!!.setRemainingMessages((fragment.messageQuota!!.getRemainingMessages() + 3))
        fragment.getBinding().remainingMessagesText.text =
            "${fragment.messageQuota!!.getRemainingMessages()} messages remaining"
        (fragment.requireActivity() as HomeActivity).dismissLoadingDialog()
    }

    override fun onFailed() {
        (fragment.requireActivity() as HomeActivity).dismissLoadingDialog()
    }
}
