/*
 * A role string and a content string that make up one Delta. Both are required and non-null.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class Delta(
    val role: String,
    val content: String
)
