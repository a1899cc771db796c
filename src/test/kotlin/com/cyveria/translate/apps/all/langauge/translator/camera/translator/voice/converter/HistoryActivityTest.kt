/*
 * Robolectric tests for HistoryActivity. It lists saved translations, filters them to favourites,
 * toggles and deletes entries, lists saved chats that reopen HomeActivity on the AI chat
 * destination, and shows empty-state views. Rows are inserted straight through the DAOs. The
 * screen is reached by clicks in MainActivity or opened directly. The RecyclerViews are measured
 * and laid out by hand so their rows exist to inspect.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.ChatHistory
import app.history.HistoryItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /**
     * Rows inserted through this DAO are the ones the screen lists and the ones the assertions
     * read back.
     */
    private val dao = DatabaseConnection.getInstance(app).historyDao()

    /**
     * Builds and fully starts HistoryActivity from the given intent, by default one without
     * extras.
     */
    private fun open(i: Intent = Intent(app, HistoryActivity::class.java)) = Robolectric.buildActivity(HistoryActivity::class.java, i).setup().get()

    /** The history screen that the last click started. */
    private fun opened(): HistoryActivity {
        // Lets delayed work from the click run before the started intent is read.
        idle(500)
        val i = shadowOf(app).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, i.component!!.className)
        // The drawer and translator buttons start history without a message_key extra.
        assertNull(i.getStringExtra("message_key"))
        return open(i)
    }

    /** Room's LiveData queries on a background executor: idles until [done]. */
    private fun until(done: () -> Boolean) {
        // At most 200 rounds of idling with a 10 ms sleep, about two seconds, before failing.
        repeat(200) { idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timeout")
    }

    private fun rows(history: HistoryActivity, list: Int): List<View> {
        idle()
        val l = history.findViewById<RecyclerView>(list)!!
        // Without measure and layout the list creates no child rows; 1080 by 1920 leaves room for
        // every row these tests insert.
        l.measure(0, 0)
        l.layout(0, 0, 1080, 1920)
        return (0 until l.childCount).map { l.getChildAt(it) }
    }

    /**
     * Each row is rendered as languages, source and translation joined by a bar.
     */
    private fun texts(history: HistoryActivity) = rows(history, R.id.history_list).map { r ->
        listOf(R.id.languages, R.id.source, R.id.translation).joinToString("|") { r.findViewById<TextView>(it)!!.text }
    }

    @Test
    fun listsTranslationsFromTheDrawer() {
        // Only rows whose last argument is true count as favourites; the null row drops out once
        // favouritesOnly is on.
        dao.insert(HistoryItem("English", "Spanish", "hello", "hola", null))
        dao.insert(HistoryItem("English", "French", "cat", "chat", true))
        val main = launchMain()
        main.binding.secondbar.openHistoryButton.performClick()
        val history = opened()
        // Rows keep insertion order and the two languages are joined with an arrow.
        assertEquals(listOf("English → Spanish|hello|hola", "English → French|cat|chat"), texts(history))
        history.favouritesOnly.performClick()
        assertEquals(listOf("English → French|cat|chat"), texts(history))
        // openHistory passes its argument through as message_key.
        main.openHistory("ad")
        assertEquals("ad", shadowOf(app).nextStartedActivity.getStringExtra("message_key"))
    }

    @Test
    fun marksUnmarksAndDeletesFromTheTranslator() {
        dao.insert(HistoryItem("English", "Spanish", "hello", "hola", null))
        dao.insert(HistoryItem("English", "Spanish", "dog", "perro", false))
        // The history button on the translator page opens the same screen.
        launchMain().findViewById<View>(R.id.history_translate)!!.performClick()
        val history = opened()
        // Row 0 is looked up again on each call, so every check reads the row currently shown.
        fun heart() = rows(history, R.id.history_list)[0].findViewById<ImageView>(R.id.favourite)!!
        heart().performClick()
        assertEquals(R.drawable.ic_heart_fill, shadowOf(heart().drawable).createdFromResId)
        // The click writes through to the table, so the row's translation shows up in
        // getFavourites.
        assertEquals(listOf("hola"), dao.getFavourites().map { it.text })
        heart().performClick()
        assertEquals(R.drawable.ic_empty_heart, shadowOf(heart().drawable).createdFromResId)
        assertEquals(listOf<String>(), dao.getFavourites().map { it.text })
        // Deleting row 0 removes hello/hola from both the list and the table.
        rows(history, R.id.history_list)[0].findViewById<View>(R.id.delete)!!.performClick()
        assertEquals(listOf("English → Spanish|dog|perro"), texts(history))
        assertEquals(listOf("perro"), dao.getAll().map { it.text })
    }

    @Test
    fun reopensASavedChat() {
        ChatDatabaseConnection.getInstance(app).chatHistoryDao().insert(ChatHistory("Greetings", arrayListOf(Message("user", "hi"))))
        val history = open()
        // The chat row only appears once the background query has delivered.
        until { rows(history, R.id.chat_list).isNotEmpty() }
        val row = rows(history, R.id.chat_list)[0] as TextView
        assertEquals("Greetings", row.text)
        row.performClick()
        // The row's click starts HomeActivity, and building it from that intent shows where the
        // chat lands.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertEquals(R.id.aiChatFragment, home.navController.currentDestination!!.id)
        // The chat fragment sits in the nav host's child fragment manager.
        val chat = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as AiChatFragment
        assertEquals("Greetings", chat.getBinding().title.text)
        // The saved chat arrives as a Serializable argument under chat, with its messages intact.
        assertEquals(listOf(Message("user", "hi")), (chat.requireArguments().getSerializable("chat") as ChatHistory).chatList)
    }

    @Test
    fun showsEmptyHistory() {
        val history = open()
        // The translation empty view is visible at once, while the chat empty view waits for its
        // query.
        assertEquals(View.VISIBLE, history.historyEmpty.visibility)
        until { history.findViewById<View>(R.id.chats_empty)!!.visibility == View.VISIBLE }
    }
}
