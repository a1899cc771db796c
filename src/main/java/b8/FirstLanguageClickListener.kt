package b8

import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** The upload screen's first-language button (kind 5): opens the language picker for language 1. */
class FirstLanguageClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let { (target as UploadFileFragment).navigateToTranslate(it, "1") }
    }
}
