package chat

import android.app.Activity
import android.app.Application
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.ChatRequestCoroutine
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ChatRequest
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The AI chat's reply. The request streams it into responseText until isResponseDone; what has
 * arrived is handed on, on the main thread, to chatReplyStream (the whole text so far) and, once
 * complete, to chatReplyComplete.
 */
class ChatViewModel(application: Application) : AndroidViewModel(application) {
    val chatReplyStream = MutableLiveData<String>()
    val chatReplyComplete = MutableLiveData<String>()

    @Volatile
    @JvmField
    var responseText = ""

    /** How much of responseText has been handed on. */
    @JvmField
    var responseIndex = 0

    /** Asks for the reply to one message, with the credentials of the settings. */
    fun getReply(prompt: String, activity: Activity) {
        val credentials = activity.getString(R.string.chat_api_user) + ":" + activity.getString(R.string.chat_api_password)
        responseText = ""
        responseIndex = 0
        isResponseDone = false
        viewModelScope.launch(Dispatchers.IO, block = ChatRequestCoroutine(
            "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP),
            ChatRequest(listOf(Message("user", prompt))), this
        ))
        viewModelScope.launch {
            while (!showResponse()) {
                delay(100)
            }
        }
    }

    /** Hands on what has arrived since the last call; returns whether the reply is complete. */
    fun showResponse(): Boolean {
        // Read before the text, so that a complete reply is handed on whole.
        val done = isResponseDone
        val text = responseText
        if (responseIndex < text.length) {
            responseIndex = text.length
            chatReplyStream.value = text
        }
        if (done) {
            chatReplyComplete.value = text
        }
        return done
    }

    companion object {
        @Volatile
        @JvmField
        var isResponseDone = true
    }
}
