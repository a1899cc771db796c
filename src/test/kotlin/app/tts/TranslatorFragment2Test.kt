/*
 * Drives the translator page of HomeActivity with Spanish stored under language1. It checks that
 * the speech engine is set to US English and that the speak icon turns white when speaking starts.
 * After a translation the result is shown and spoken, the icon turns black and the keyboard is
 * hidden, and Done on empty input shows a toast.
 */
package app.tts

import android.speech.tts.TextToSpeech
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.*
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TranslatorFragment2Test {
    companion object {
        /**
         * TestServers.start runs once before any test in this class.
         */
        @BeforeClass @JvmStatic
        fun servers() = TestServers.start()
    }

    @Test
    fun translatesIntoUsEnglishAndSpeaks() {
        val activity = home(3, "language1" to "Spanish")
        val fragment = activity.page<TranslatorFragment2>(3)
        val b = fragment.binding
        val tts = shadowOf(fragment.textToSpeech)
        // The init callback is fired by hand so the fragment applies its language only once the
        // engine reports success.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val look = { b.speakIcon.imageTintList!!.defaultColor }
        // the engine reports on its own thread; the look changes on the main thread
        Thread { tts.utteranceProgressListener.onStart("") }.apply { start(); join() }
        // Read before idling: the tint must still be null here, proving the change waits for the
        // main looper.
        val before = b.speakIcon.imageTintList
        idle()
        assertEquals(listOf(Locale.US, null, activity.getColor(R.color.white)), listOf(tts.currentLanguage, before, look()))
        val imm = activity.getSystemService(InputMethodManager::class.java)
        b.inputText.setText("hola")
        shadowOf(activity).setCurrentFocus(b.inputText)
        imm.showSoftInput(b.inputText, 0)
        b.translateButton.performClick()
        // The translation finishes asynchronously, so this polls until the engine has been asked
        // to speak the result.
        until { tts.lastSpokenText == "hello" }
        // The keyboard shown above must be hidden again by the translate click.
        assertEquals(listOf("hello", activity.getColor(R.color.black), false), listOf(b.outputText.text.toString(), look(), shadowOf(imm).isSoftInputVisible))
        b.inputText.setText("")
        b.inputText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(activity.getString(R.string.enter_some_text_first), ShadowToast.getTextOfLatestToast())
    }
}
