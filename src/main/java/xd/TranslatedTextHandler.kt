package xd

import androidx.lifecycle.Observer
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** Shows the repository's latest translation under the upload screen's actions. */
class TranslatedTextHandler(val fragment: UploadFileFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.binding!!.resultText.text = value
    }
}
