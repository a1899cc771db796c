package xd

import androidx.lifecycle.Observer
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** Shows the repository's translation error in place of the translation, when there is one. */
class TranslationErrorHandler(val fragment: UploadFileFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) {
            fragment.binding!!.resultText.text = value
        }
    }
}
