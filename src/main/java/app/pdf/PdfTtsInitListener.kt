package app.pdf

import android.speech.tts.TextToSpeech
import app.utils.ClipboardUtil
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment
import java.util.Locale

/** Once the engine is ready, speaks the PDF screen's translation in the second language. */
class PdfTtsInitListener(val fragment: PdfTranslationFragment) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            fragment.textToSpeech!!.language = Locale(ClipboardUtil.getLanguageCode(fragment.secondLanguage))
            fragment.textToSpeech!!.speak(fragment.binding!!.translationOutput.text.toString(), TextToSpeech.QUEUE_FLUSH, null, null)
        }
    }
}
