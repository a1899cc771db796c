package preview

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity

/** When the info dialog closes, the info button comes back and its icon turns back to 45 degrees. */
class InfoDialogDismissListener(private val activity: PreviewWallPaperActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.binding.infoLayout.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(activity.binding.fabIcon, "rotation", 0.0f, 45.0f).start()
    }
}
