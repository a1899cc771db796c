package listeners

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RatingBar
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity

/**
 * The exit dialog's rating stars: a rating closes the dialog and opens the app's store page, in
 * the store app or else on the web.
 */
class ExitRatingChangeListener(val activity: MainActivity, val dialog: Dialog) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putString("Exit_Dialog_rating", rating.toString())
        activity.firebaseAnalytics.a(bundle, "MainActivity")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }
}
