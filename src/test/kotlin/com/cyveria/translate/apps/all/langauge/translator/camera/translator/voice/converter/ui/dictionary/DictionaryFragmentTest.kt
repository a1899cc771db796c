/*
 * Tests the dictionary page of HomeActivity against the local dictionary server. It covers search,
 * the not-found message, the microphone with its permission and speech results, and the speak,
 * copy, share and clear buttons. open builds HomeActivity on page 2 and keeps the activity and
 * fragment for the other helpers, so every test must call it first. until idles the main looper
 * with short real sleeps while the server's reply arrives, and toast compares the latest toast
 * with a string resource.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View.GONE
import android.view.View.VISIBLE
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.TestServers
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DictionaryFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = TestServers.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: HomeActivity
    private lateinit var fragment: DictionaryFragment

    private fun open() {
        // The fragment extra 2 makes HomeActivity show page 2.
        activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("fragment", 2)).setup().get()
        // Idles first so the page is attached before page(2) looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        fragment = activity.page(2)
    }

    private fun until(done: () -> Boolean) {
        // Up to 500 attempts with 20 ms of real sleep each, about 10 s, before it fails.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
        throw AssertionError("timeout")
    }

    private fun toast(id: Int) = assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast())

    private fun search(word: String) {
        fragment.binding.inputText.setText(word)
        fragment.binding.searchButton.performClick()
    }

    @Test
    fun searchShowsMeaningsOrNotFound() {
        open()
        val b = fragment.binding
        // Empty input only shows a toast and sends no request.
        search("")
        toast(R.string.enter_some_text_first)
        search("house")
        // The progress bar shows as soon as the click happens, before any reply.
        assertEquals(VISIBLE, b.progressBar.visibility)
        until { b.resultLayout.visibility == VISIBLE }
        assertEquals(GONE, b.progressBar.visibility)
        assertEquals("house", b.resultText.text.toString())
        // Meanings start with the part of speech followed by numbered senses, as in "noun\n1.
        // ...".
        assertTrue(b.messageText.text.startsWith("noun\n1. "))
        // A word the server does not know must show the not-found text and hide the result panel.
        search("qzxwv")
        until { b.outputText.visibility == VISIBLE }
        assertEquals(app.getString(R.string.word_not_found), b.outputText.text.toString())
        assertEquals(GONE, b.resultLayout.visibility)
    }

    @Test
    fun micAsksPermissionAndSearchesSpeech() {
        open()
        val shadow = shadowOf(activity)
        fun reply(action: String, data: Intent) {
            val i = shadow.nextStartedActivityForResult.intent
            assertEquals(action, i.action)
            shadow.receiveResult(i, Activity.RESULT_OK, data)
        }
        // Mimics the system's permission result, with the action and extras that the
        // request-permissions contract reads.
        fun answer(result: Int) = reply("android.content.pm.action.REQUEST_PERMISSIONS", Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
            arrayOf(RECORD_AUDIO)).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        fun speech(vararg text: String) =
            reply(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(*text)))
        // Here clearButton is what starts the microphone flow. With RECORD_AUDIO not yet granted,
        // it asks for the permission first.
        fragment.binding.clearButton.performClick()
        assertEquals(RECORD_AUDIO, shadow.lastRequestedPermission.requestedPermissions[0])
        answer(PERMISSION_DENIED)
        toast(R.string.audio_permission_denied_toast_text)
        fragment.binding.clearButton.performClick()
        // Granting in the shadow before answering means the fragment's own check also sees the
        // permission as held.
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        answer(PERMISSION_GRANTED)
        // An empty result list must show the can-not-recognize toast.
        speech()
        toast(R.string.can_not_recognize_text)
        fragment.binding.clearButton.performClick()
        // Now that the permission is held, the click goes straight to speech. The result fills the
        // field and starts a search.
        speech("cat")
        assertEquals("cat", fragment.binding.inputText.text.toString())
        until { fragment.binding.resultText.text.toString() == "cat" }
    }

    @Test
    fun speaksCopiesSharesAndClears() {
        open()
        val b = fragment.binding
        search("cat")
        until { b.resultLayout.visibility == VISIBLE }
        b.speakButton.performClick()
        // The shadow engine does not initialise on its own, so success is reported by hand.
        shadowOf(fragment.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("cat", shadowOf(fragment.textToSpeech).lastSpokenText)
        b.copyButton.performClick()
        assertEquals("cat", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        toast(R.string.copy_to_clipboard)
        // Here micButton starts a share. The chooser carries the real share intent in
        // EXTRA_INTENT, and its text must match the meanings.
        b.micButton.performClick()
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(b.messageText.text.toString(), share.getStringExtra(Intent.EXTRA_TEXT))
        b.shareButton.performClick()
        // Joining all three fields checks in one assertion that shareButton has emptied each of
        // them.
        assertEquals("", b.inputText.text.toString() + b.resultText.text + b.messageText.text)
        assertEquals(GONE, b.resultLayout.visibility)
    }
}
