/*
 * Writes AI chat records through the chat history DAO from the shared chat database connection.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.history.ChatHistory
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection

/** Saves the AI chats in the chat history database. */
class DbViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The DAO is fetched once, when the view model is created, and both methods reuse it.
     */
    private val chatHistoryDao = ChatDatabaseConnection.getInstance(application).chatHistoryDao()

    fun saveChat(chatHistory: ChatHistory) {
        chatHistoryDao.insert(chatHistory)
    }

    fun updateChatHistory(chatHistory: ChatHistory) {
        chatHistoryDao.update(chatHistory)
    }
}
