package app.listeners

import android.content.Context
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment

/**
 * Runs on the shared executor beside a translation: keeps the PDF screen's added text as
 * the text to translate, where the translation screens read it back ("textToTranslate").
 */
class TextActionRunnable(val kind: Int, val fragment: PdfTranslationFragment, val text: String) : Runnable {
    override fun run() {
        fragment.safeContext().getSharedPreferences("default", Context.MODE_PRIVATE).edit()
            .putString("textToTranslate", text).commit()
    }
}
