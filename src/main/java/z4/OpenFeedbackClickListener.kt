/*
 * Each tap closes the menu, logs an analytics event, then builds a new Dialog with fresh listeners
 * and shows it. The send listener receives the EditText and the dialog, so it can read the text
 * and close the dialog.
 */
package z4

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.listeners.FeedbackClickListener
import app.listeners.FeedbackSendClickListener
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R

/**
 * The drawer's feedback button: the drawer closes and the feedback dialog opens; its cross is
 * FeedbackClickListener kind 0 and its send button FeedbackSendClickListener.
 */
class OpenFeedbackClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onMenuClick()
        val bundle = Bundle()
        bundle.putString("Main_activity_menu_feedback_btn", "Main activity menu feedback btn click")
        activity.firebaseAnalytics.a(bundle, "MainActivity")
        // This theme gives the dialog no title bar and a see-through window.
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.feedback_dialog)
        // setContentView must run first for these lookups to find anything; each !! throws if the
        // layout lacks feedback_text, cross or send.
        val feedbackText = dialog.findViewById<EditText>(R.id.feedback_text)!!
        dialog.findViewById<View>(R.id.cross)!!.setOnClickListener(FeedbackClickListener(activity, dialog, null, 0))
        // The send listener gets a fresh empty Bundle, separate from the one logged above.
        dialog.findViewById<View>(R.id.send)!!.setOnClickListener(FeedbackSendClickListener(activity, Bundle(), feedbackText, dialog))
        dialog.show()
    }
}
