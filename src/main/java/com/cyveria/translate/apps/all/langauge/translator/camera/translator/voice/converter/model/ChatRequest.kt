/*
 * Request body that wraps the list of Message objects to send under a single data field.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class ChatRequest(
    val data: List<Message>
)
