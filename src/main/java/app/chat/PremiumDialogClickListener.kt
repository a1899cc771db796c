/*
 * Click handler for the premium dialog: with ads enabled and a non-premium user, it shows the
 * loading dialog and, 400 ms later, asks the fragment to show the new-chat confirmation.
 */
package app.chat

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import ads.AdConfig
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment

class PremiumDialogClickListener(
    private val premiumDialog: Dialog,
    private val fragment: AiChatFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (AdConfig.enabled && !SplashScreen.isPremiumUser) {
            (fragment.requireActivity() as HomeActivity).showLoadingDialog()
            Handler(Looper.myLooper()!!).postDelayed({
                fragment.showNewChatConfirmationDialog()
            }, 400)
        }
        // The dialog is dismissed on every click, before the delayed call runs.
        premiumDialog.dismiss()
    }
}
