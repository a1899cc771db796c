/*
 * Tests the AI chat page of HomeActivity against the local chat stub. It covers the suggestions,
 * sending by button and by Enter, the message quota, speech out and in, text read from a cropped
 * photo, saving and restoring chats, and the dialog shown when the quota is empty. open builds a
 * fresh HomeActivity for every use, and ask waits through poll until the reply has been stored.
 * poll mixes main-looper idling with real sleeps because replies are produced off the main thread.
 * row forces layout so that a given list row exists.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai

import adapter.ChatAdapter
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.history.ChatHistory
import app.listeners.PreferenceStore
import com.canhub.cropper.CropImage
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.TestServers
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiChatTest {
    companion object {
        /**
         * Runs once before the class, so the chat stub is listening before any test sends a
         * message.
         */
        @BeforeClass @JvmStatic
        fun servers() = TestServers.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T> poll(get: () -> T?): T {
        // Makes up to 600 attempts, each with 100 ms of looper time and 50 ms of real sleep, about
        // 30 s of wall time at least. It returns the first non-null value.
        repeat(600) { idle(100); get()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    /** The AI chat as HomeActivity opens it, restoring [chat] if given. */
    private fun open(chat: ChatHistory? = null): AiChatFragment {
        // the view models' factory keeps the first test's application
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent().putExtra("chat", chat)).setup().get()
        idle()
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment. The cast fails if that destination is not the AI chat.
        return home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as AiChatFragment
    }

    /** Types [text], sends it with the send button or a press of Enter and waits for the whole reply. */
    private fun AiChatFragment.ask(text: String, keyboard: Boolean = false) {
        getBinding().message.setText(text)
        // The Enter path sends a full key press, a down event followed by an up event.
        if (!keyboard) getBinding().send.performClick()
        else for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) getBinding().message.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_ENTER))
        // The reply counts as complete only once the last saved message has the role assistant.
        poll { savedMessages.last().takeIf { it.role == "assistant" } }
    }

    private fun row(list: RecyclerView, i: Int): View {
        // measure(0, 0) passes unspecified specs, and the fixed layout that follows makes the list
        // bind the requested row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The saved chats, as the history screen's query reads them. */
    private fun chats() = ChatDatabaseConnection.getInstance(app).chatHistoryDao().getAll().let { l -> l.observeForever {}; poll { l.value } }

    /**
     * Reads Robolectric's latest dialog on every access, so after each click it refers to
     * whichever dialog is newest.
     */
    private val dialog get() = ShadowDialog.getLatestDialog()

    private fun click(id: Int) = dialog.findViewById<View>(id)!!.performClick()

    @Test
    fun chatsWithSuggestionsBothSendPathsSpeechAndPhoto() {
        val fragment = open()
        val b = fragment.getBinding()
        row(b.suggestionRv, 0).performClick()
        // Clicking a suggestion only fills the message field and does not send it.
        assertEquals("How do I say good morning in Spanish?", b.message.text.toString())
        fragment.ask(b.message.text.toString())
        assertEquals(listOf("How do I say good morning in Spanish?", "You said: Spanish? in morning good say I do How"),
            fragment.displayMessages.map { it.content })
        // One send lowers the shown quota to 4.
        assertEquals("4 messages remaining", b.remainingText.text.toString())
        // Binding row 1, the reply, sets ChatAdapter.holder, which is read on the next line.
        row(b.chatRv, 1)
        val holder = ChatAdapter.holder!!
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(holder.sendIcon, holder.copyIcon, holder.shareIcon).map { it.visibility })
        holder.sendIcon.performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow engine does not initialise on its own, so success is reported by hand before
        // the spoken text is checked.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("You said: Spanish? in morning good say I do How", tts.lastSpokenText)
        b.speakStop.performClick()
        assertTrue(tts.isStopped)
        // Three sends by Enter take the quota from 4 to 1.
        for (w in listOf("a", "b", "c")) fragment.ask(w, keyboard = true)
        // the fourth request carried only the last five messages
        assertEquals(listOf("a", "You said: a", "b", "You said: b", "c", "You said: c"), fragment.pendingMessages.map { it.content })
        assertEquals("1 messages remaining", b.remainingText.text.toString())
        // Eight messages are shown in all (two, then six more), so last visible position 7 means
        // the list has scrolled to the end.
        assertEquals(7, (b.chatRv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

        val home = shadowOf(fragment.requireActivity())
        b.mic.performClick()
        // Answers the recognizer activity that the mic click started for a result, with one spoken
        // phrase.
        home.receiveResult(home.nextStartedActivityForResult.intent, RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good night")))
        assertEquals("good night", b.message.text.toString())
        // Taking speech input must not leave the alarm stream muted.
        assertFalse(app.getSystemService(AudioManager::class.java).isStreamMute(AudioManager.STREAM_ALARM))

        // The ML Kit context must exist before text recognition runs in the sandbox.
        MlKitContext.initializeIfNeeded(app)
        b.camLayout.performClick()
        click(R.id.gallery)
        // The first result returns the picked image. The crop screen that follows is answered
        // further down with a file the test draws itself.
        home.receiveResult(home.nextStartedActivityForResult.intent, RESULT_OK, Intent().setData(Uri.parse("content://photo")))
        val png = File(app.cacheDir, "crop.png")
        val page = Bitmap.createBitmap(480, 120, Bitmap.Config.ARGB_8888)
        // Black 48 px text on a white 480x120 image gives the recognizer readable text.
        Canvas(page).apply { drawColor(Color.WHITE); drawText("HELLO WORLD", 20f, 80f, Paint().apply { textSize = 48f }) }
        png.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }
        home.receiveResult(home.nextStartedActivityForResult.intent, RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(null, Uri.fromFile(png), null, FloatArray(0), null, 0, null, 1)))
        // The recognised text comes back with a trailing space. poll waits until the field no
        // longer holds the earlier speech text.
        assertEquals("HELLO WORLD ", poll { b.message.text.toString().takeIf { it != "good night" } })
    }

    @Test
    fun savesNewChatAndUpdatesTheRestoredOne() {
        var fragment = open()
        fragment.ask("hi")
        fragment.getBinding().back.performClick()
        // Back must finish the activity, and saving the chat happens on that path.
        assertTrue(fragment.requireActivity().isFinishing)
        // Waits until exactly one chat row exists.
        val saved = poll { chats().singleOrNull() }
        assertEquals(listOf("hi", "You said: hi"), saved.chatList.map { it.content })
        // Reopening with the saved chat must restore its title and its messages.
        fragment = open(saved)
        assertEquals(saved.title, fragment.getBinding().title.text.toString())
        fragment.ask("bye")
        assertEquals(listOf("hi", "You said: hi", "bye", "You said: bye"), fragment.displayMessages.map { it.content })
        fragment.getBinding().closeChat.performClick()
        // Closing must update the same row, not add a second one: the wait ends only when there is
        // one chat holding four messages.
        poll { chats().singleOrNull()?.takeIf { it.chatList.size == 4 } }
    }

    @Test
    fun emptyQuotaOffersPremiumOrAnAdAndPremiumHasNone() {
        // The test writes the quota through the same store the fragment reads, before the fragment
        // opens.
        val store = PreferenceStore(app)
        store.setRemainingMessages(0)
        val fragment = open()
        val b = fragment.getBinding()
        b.message.setText("hi")
        // An editor action with id 0 takes the same send path as the keyboard and, with no quota
        // left, shows the limit dialog.
        b.message.onEditorAction(0)
        val limit = dialog
        // Watching an ad closes the dialog, grants 3 messages and keeps the typed text unsent.
        click(R.id.ad_btn)
        assertFalse(limit.isShowing)
        assertEquals("3 messages remaining", b.remainingText.text.toString())
        assertEquals("hi", b.message.text.toString())
        store.setRemainingMessages(0)
        b.message.onEditorAction(0)
        click(R.id.cross)
        assertFalse(dialog.isShowing)
        // On each pass a send opens the limit dialog, premium_btn starts InAppActivity and, after
        // 400 ms, a newer dialog is closed with cross or continue_btn.
        for (close in listOf(R.id.cross, R.id.continue_btn)) {
            b.message.onEditorAction(0)
            click(R.id.premium_btn)
            idle(400)
            click(close)
            assertFalse(dialog.isShowing)
        }
        assertEquals(InAppActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A static flag, so it is reset in finally; a failed assertion cannot leave later code in
        // premium mode.
        SplashScreen.isPremiumUser = true
        try {
            val premium = open()
            assertEquals(View.GONE, premium.getBinding().remainingLayout.visibility)
            premium.ask("hi", keyboard = true)
            // A premium send leaves the stored quota at 0.
            assertEquals(0, store.getRemainingMessages())
        } finally {
            SplashScreen.isPremiumUser = false
        }
    }
}
