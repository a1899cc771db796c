/*
 * Exercises the translation history DAO and the chat history DAO through Robolectric's application
 * context. The first test inserts three translations whose favourite is null, false and true. It
 * then checks all fields and the favourite query through setFavourite and delete. The second test
 * observes the chats' LiveData, then inserts and updates chats. Because Room posts query results
 * from a background executor, it polls until the expected list arrives.
 */
package app.history

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun savesFavouritesAndDeletesTranslations() {
        val dao = DatabaseConnection.getInstance(context).historyDao()
        dao.insert(HistoryItem("English", "Spanish", "hello", "hola", null))
        dao.insert(HistoryItem("English", "French", "cat", "chat", false))
        dao.insert(HistoryItem("English", "German", "dog", "Hund", true))
        val all = dao.getAll()
        // In this test getAll returns the rows in insertion order.
        assertEquals(listOf("hola", "chat", "Hund"), all.map { it.text })
        assertEquals(listOf("English", "Spanish", "hello"), all[0].let { listOf(it.langFrom, it.langTo, it.sourceLabel) })
        assertEquals(listOf(null, false, true), all.map { it.favourite })
        // A null favourite counts as not favourite, since only Hund comes back.
        assertEquals(listOf("Hund"), dao.getFavourites().map { it.text })

        dao.setFavourite(all[0].id, true)
        dao.setFavourite(all[2].id, false)
        // After the two toggles, hola has gone from null to true and Hund from true to false.
        assertEquals(listOf("hola"), dao.getFavourites().map { it.text })

        // Deleting the middle row, chat, leaves hola and Hund in their order.
        dao.delete(dao.getAll()[1])
        assertEquals(listOf("hola", "Hund"), dao.getAll().map { it.text })
    }

    @Test
    fun savesUpdatesAndListsChats() {
        val dao = ChatDatabaseConnection.getInstance(context).chatHistoryDao()
        val live = dao.getAll()
        // The observer keeps the LiveData active, so it runs its query and updates value.
        live.observeForever { }
        dao.insert(ChatHistory("Greetings", arrayListOf(Message("user", "hi"), Message("assistant", "hello"))))
        // A chat with a null title and an empty message list must also be storable.
        dao.insert(ChatHistory(null, arrayListOf()))
        shadowOf(Looper.getMainLooper()).idle()
        // Waits for both rows, because an earlier posted value may hold fewer.
        val saved = waitFor { live.value?.takeIf { it.size == 2 } }
        assertEquals("Greetings", saved[0].title)
        assertEquals(listOf(Message("user", "hi"), Message("assistant", "hello")), saved[0].chatList)

        // This carries the saved row's id, so update rewrites that row's messages and title.
        dao.update(ChatHistory(saved[0].id, arrayListOf(Message("user", "bye")), "Farewell"))
        val updated = waitFor { live.value?.takeIf { it[0].title == "Farewell" } }
        assertEquals(listOf(Message("user", "bye")), updated[0].chatList)
        // The untitled chat is untouched by the update and is still second.
        assertEquals(null, updated[1].title)
    }

    /** The LiveData queries on Room's background executor; idles the main looper until it posts. */
    private fun <T> waitFor(read: () -> T?): T {
        // 200 rounds of about 10 ms give the query roughly two seconds before the test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // This is a non-local return: the first non-null read ends waitFor with that value.
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }
}
