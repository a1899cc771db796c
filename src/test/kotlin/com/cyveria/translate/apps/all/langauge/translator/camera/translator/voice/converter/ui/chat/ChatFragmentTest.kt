/*
 * Checks the two-speaker conversation page of HomeActivity against the translation server. Each
 * turn clicks a speaker button and answers the speech recognizer. It then waits for a new row and
 * checks the row's texts, its alignment and the spoken translation. After each turn it also checks
 * the placeholder, a saved preference flag and a click counter.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.Gravity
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
        // Opens page 1 with the second language set to Spanish.
        val activity = home(1, "language2" to "Spanish")
        val chat = activity.page<ChatFragment>(1)
        assertEquals(View.VISIBLE, chat.placeholder.visibility)
        // side is 0 for the first speaker and 1 for the second. It picks the expected row index,
        // the alignment and whether speech starts at once.
        val turn = { button: Int, said: String, lang: String, heard: String, side: Int ->
            activity.findViewById<View>(button)!!.performClick()
            assertEquals(side == 1, shadowOf(activity).peekNextStartedActivityForResult() != null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            val speech = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(lang, speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            shadowOf(activity).receiveResult(speech, RESULT_OK, Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(said)))
            until { chat.conversation.childCount == side + 1 }
            val row = chat.conversation.getChildAt(side) as LinearLayout
            assertEquals(listOf(said, heard, side * 2 + 3), listOf(row.findViewById<TextView>(R.id.original_text)!!.text,
                row.findViewById<TextView>(R.id.translated_text)!!.text, row.gravity and Gravity.HORIZONTAL_GRAVITY_MASK))
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            tts.onInitListener.onInit(TextToSpeech.SUCCESS)
            assertEquals(heard, tts.lastSpokenText)
        }
        turn(R.id.first_speaker, "hello friend", "en", "hola Amigo", 0)
        // After the first turn the placeholder is hidden, the preference flag is set and the
        // counter is 1.
        assertEquals(listOf(View.GONE, true, 1), listOf(chat.placeholder.visibility, chat.preferenceStore.sharedPreferences.getBoolean(chat.preferenceStore.key, false), ChatFragment.clickCounter))
        turn(R.id.second_speaker, "hola", "es", "hello", 1)
        // The second speaker's turn brings the counter back to 0.
        assertEquals(0, ChatFragment.clickCounter)
    }
}
