package xd

import android.view.View
import androidx.lifecycle.Observer
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** Shows the upload screen's progress bar while a translation runs. */
class LoadingHandler(val fragment: UploadFileFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.binding!!.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
