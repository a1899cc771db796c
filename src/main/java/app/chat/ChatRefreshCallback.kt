/*
 * On completion of the action, it opens the fragment's image picker dialog. On completion or
 * failure it dismisses the loading dialog, so the host activity must be a HomeActivity.
 */
package app.chat

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment
import ads.TranslateActionListener

class ChatRefreshCallback(
    private val fragment: AiChatFragment
) : TranslateActionListener {

    override fun onCompleted() {
        fragment.showImagePickerDialog()
        (fragment.requireActivity() as HomeActivity).dismissLoadingDialog()
    }

    override fun onFailed() {
        (fragment.requireActivity() as HomeActivity).dismissLoadingDialog()
    }
}
