// Stand-in for the image picker library: hands gallery picks and camera shots on to androidx activity-result contracts.
package imagepicker

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File

enum class ImagePickerMode { SINGLE, CAMERA }

class Image(val uri: Uri)

class ImagePickerConfig {
    var mode = ImagePickerMode.SINGLE
    var theme = 0
    var showCamera = false
    var folderTitle = ""
    var imageTitle = ""
    var doneButtonText = ""
    var isMultiSelect = false
    var returnAfterFirst = true
    var limit = 1
}

/** Registers the picker; callback gets the picked or taken image, or an empty list when cancelled. */
fun Fragment.registerImagePicker(callback: (ArrayList<Image>) -> Unit) = ImagePicker(this, callback)

class ImagePicker(private val fragment: Fragment, callback: (ArrayList<Image>) -> Unit) {
    private var photo: Uri? = null
    private val gallery = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        callback(if (uri == null) arrayListOf() else arrayListOf(Image(uri)))
    }
    private val camera = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        callback(if (taken) arrayListOf(Image(photo!!)) else arrayListOf())
    }

    fun launch(config: ImagePickerConfig) {
        if (config.mode == ImagePickerMode.CAMERA) {
            val uri = Uri.fromFile(File(fragment.requireContext().cacheDir, "camera.jpg"))
            photo = uri
            camera.launch(uri)
        } else {
            gallery.launch("image/*")
        }
    }
}
