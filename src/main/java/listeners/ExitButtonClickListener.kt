package listeners

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity

/**
 * The exit dialog's exit button: the dialog closes and the app closes with it.
 */
class ExitButtonClickListener(val activity: MainActivity, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putString("Exit_Dialog_exit_btn", "exit dialog exit btn click")
        activity.firebaseAnalytics.a(bundle, "MainActivity")
        activity.finishAffinity()
    }
}
