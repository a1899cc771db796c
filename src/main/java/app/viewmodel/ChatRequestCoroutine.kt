/*
 * Posts one chat request as JSON and reads the streamed reply line by line. Each chunk's delta
 * content is appended to the view model's responseText, where ChatViewModel's polling loop picks
 * it up. On a status other than 200, or on an IOException, the error text becomes the whole reply
 * instead. Whatever happens, it ends by setting ChatViewModel.isResponseDone, the flag the poller
 * waits for, so that flag must stay after every write to responseText.
 */
package app.viewmodel

import android.app.Application
import chat.ChatViewModel
import com.google.gson.Gson
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ChatRequest
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ResponseModel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the chat request to the chat server (base URL from the settings) and streams the reply's
 * chunks ("data: " lines of ResponseModel) into the view model's responseText; the last chunk
 * carries a finish reason. A refused or failed request gives its error as the reply.
 */
class ChatRequestCoroutine(
    private val authorization: String,
    private val chatRequest: ChatRequest,
    private val viewModel: ChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gson = Gson()
        try {
            // The path is appended with no separator, so the chat_base_url string must end with a
            // slash.
            val url = viewModel.getApplication<Application>().getString(R.string.chat_base_url) + "v1/chat/completions"
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Authorization", authorization)
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(gson.toJson(chatRequest).toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                viewModel.responseText = "Error " + connection.responseCode + ": " + connection.responseMessage
            } else {
                connection.inputStream.bufferedReader().useLines { lines ->
                    for (line in lines) {
                        // Only server-sent "data: " lines carry chunks, so blank separator lines
                        // and other fields are skipped.
                        if (!line.startsWith("data: ")) {
                            continue
                        }
                        // Drops the six characters of the "data: " prefix, which leaves the JSON
                        // of one ResponseModel chunk.
                        val chunk = gson.fromJson(line.substring(6), ResponseModel::class.java)
                        chunk.choices?.forEach { choice ->
                            choice.delta?.let { viewModel.responseText += it.content }
                        }
                        // Stops at the first chunk in which any choice has a finish reason, so
                        // lines after it are never parsed.
                        if (chunk.choices?.any { it.finish_reason != null } == true) {
                            break
                        }
                    }
                }
            }
            connection.disconnect()
        } catch (e: IOException) {
            viewModel.responseText = "Error: " + e.message
        }
        // Reached after success and after a caught error alike, so the loop in
        // ChatViewModel.getReply ends and hands the final text to chatReplyComplete.
        ChatViewModel.isResponseDone = true
    }
}
