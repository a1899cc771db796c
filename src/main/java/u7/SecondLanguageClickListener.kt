package u7

import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** The upload screen's second-language button: opens the language picker for language 2. */
class SecondLanguageClickListener(val fragment: UploadFileFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let { fragment.navigateToTranslate(it, "2") }
    }
}
