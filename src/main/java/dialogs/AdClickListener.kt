package dialogs

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import ads.RewardedAdManager
import ads.TranslateActionListener
import app.chat.ChatLimitCallback
import app.chat.ChatRefreshCallback
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment

/**
 * A rewarded ad behind the loading dialog. Kind 1, the limit dialog's ad button: three more
 * messages (the AI chat's ChatLimitCallback, or the explore screen itself); kind 0, the AI chat's
 * camera: the image picker (ChatRefreshCallback).
 */
class AdClickListener(private val kind: Int, private val fragment: Fragment, private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
        (fragment.requireActivity() as HomeActivity).showLoadingDialog()
        val callback = when {
            kind == 0 -> ChatRefreshCallback(fragment as AiChatFragment)
            fragment is AiChatFragment -> ChatLimitCallback(fragment)
            else -> fragment as TranslateActionListener
        }
        RewardedAdManager.show(fragment.requireActivity(), callback)
    }
}
