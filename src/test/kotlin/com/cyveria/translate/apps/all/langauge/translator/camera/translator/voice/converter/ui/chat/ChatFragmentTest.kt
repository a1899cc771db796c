package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.*
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = TestServers.start()
    }

    @Test
    fun speakersTranslateIntoEachOtherAndSpeak() {
        val a = home(1, "language2" to "Spanish")
        val c = a.page<ChatFragment>(1)
        assertEquals(View.VISIBLE, c.placeholder.visibility)
        val turn = { button: Int, said: String, lang: String, heard: String, side: Int ->
            a.findViewById<View>(button)!!.performClick()
            assertEquals(side == 1, shadowOf(a).peekNextStartedActivityForResult() != null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            val speech = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(lang, speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            shadowOf(a).receiveResult(speech, RESULT_OK, Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(said)))
            until { c.conversation.childCount == side + 1 }
            val row = c.conversation.getChildAt(side) as LinearLayout
            assertEquals(listOf(said, heard, side * 2 + 3), listOf(row.findViewById<TextView>(R.id.original_text)!!.text,
                row.findViewById<TextView>(R.id.translated_text)!!.text, row.gravity and 7))
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            tts.onInitListener.onInit(TextToSpeech.SUCCESS)
            assertEquals(heard, tts.lastSpokenText)
        }
        turn(R.id.first_speaker, "hello friend", "en", "hola Amigo", 0)
        assertEquals(listOf(View.GONE, true, 1), listOf(c.placeholder.visibility, c.preferenceStore.sharedPreferences.getBoolean(c.preferenceStore.key, false), ChatFragment.clickCounter))
        turn(R.id.second_speaker, "hola", "es", "hello", 1)
        assertEquals(0, ChatFragment.clickCounter)
    }
}
