package preview

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine that downloads [img] at the screen's size, counts the download, keeps the picture
 * on the activity and then hands it to [onLoaded], which by default offers where to set it. A
 * failed download only closes the loading dialog.
 */
class WallpaperDownloader @JvmOverloads constructor(
    private val activity: PreviewWallPaperActivity,
    private val img: String,
    private val onLoaded: (Bitmap) -> Unit = { activity.showApplyOptions(it) }
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val metrics = activity.resources.displayMetrics
        val bitmap = try {
            Glide.with(activity.applicationContext).asBitmap().load(img)
                .submit(metrics.widthPixels, metrics.heightPixels).get()
        } catch (e: ExecutionException) {
            null
        }
        withContext(Dispatchers.Main) {
            activity.loadingDialog?.dismiss()
            if (bitmap != null) {
                activity.viewModel.incrementDownloads(activity.currentWallpaper.id)
                activity.wallpaperBitmap = bitmap
                onLoaded(bitmap)
            }
        }
    }
}
