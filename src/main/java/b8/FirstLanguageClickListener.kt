package b8

import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** The upload screen's first-language button: opens the language picker for language 1. */
class FirstLanguageClickListener(val fragment: UploadFileFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let { fragment.navigateToTranslate(it, "1") }
    }
}
