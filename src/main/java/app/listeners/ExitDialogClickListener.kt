/*
 * Handles the buttons of two dialogs, with the action fixed by which constructor built the
 * listener: the MainActivity constructor sets type 0 and the AiChatFragment constructor sets type
 * 1. Type 0 closes the exit dialog, then either reloads the banner or, when there is no network or
 * ads are skipped, hides the ad area and sets the parent layout's height. Any other type closes
 * the dialog and opens InAppActivity with an extra.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment
import ads.AdLoader

/**
 * Dialog button listener: type 0 closes the exit dialog of [MainActivity],
 * any other type opens the premium screen from [AiChatFragment].
 */
class ExitDialogClickListener private constructor(val type: Int, val dialog: Dialog, val target: Any) : View.OnClickListener {

    /**
     * The primary constructor is private, so callers cannot pair a type with the wrong target.
     */
    constructor(dialog: Dialog, fragment: AiChatFragment) : this(1, dialog, fragment)

    constructor(activity: MainActivity, dialog: Dialog) : this(0, dialog, activity)

    override fun onClick(v: View?) {
         when (type) {
             0 -> {
                 val act = target as MainActivity
                 dialog.dismiss()
                 val bundle1 = Bundle()
                 bundle1.putString("Exit_Dialog_close_btn", "exit dialog close btn click")
                 act.firebaseAnalytics.a(bundle1, "MainActivity")
                 val cm =
                     act.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                 // activeNetwork is null when there is no default network. The ad area is hidden
                 // in that case and also whenever skipAds is set.
                 val activeNetwork = cm.activeNetwork
                 if (activeNetwork != null && !SplashScreen.skipAds) {
                     try {
                         // Any exception from loading the banner is swallowed, and the ad area is
                         // left as it was.
                         AdLoader.getInstance().loadBanner(act, act.constraintAds, true)
                     } catch (_: Exception) {
                     }
                 } else {
                     act.constraintAds.visibility = View.GONE
                     // The number 300 is scaled by screen density and rounded to the nearest
                     // pixel. Density 2.0 gives 600.5, which toInt truncates to 600 pixels;
                     // density 1.5 gives 450.
                     val scale = act.resources.displayMetrics.density
                     val pixels = (300 * scale + 0.5f).toInt()
                     act.parent_Layout.layoutParams.height = pixels
                 }
             }
             else -> {
                 val fragment = target as AiChatFragment
                 dialog.dismiss()
                 fragment.startActivity(
                     Intent(
                         fragment.requireActivity(),
                         InAppActivity::class.java
                     ).putExtra("act", "sa")
                 )
             }
        }
    }
}
