/*
 * One choice entry: its position index, an optional Delta and an optional finish_reason string.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class Choice(
    val index: Int,
    val delta: Delta?,
    val finish_reason: String?
)
