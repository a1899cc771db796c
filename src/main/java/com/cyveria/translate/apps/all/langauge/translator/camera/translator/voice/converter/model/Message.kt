package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import ib.b_2
import java.io.Serializable

/**
 * role is fixed at creation; only content can be reassigned afterwards.
 */
data class Message(
@b_2("role") val role: String,
@b_2("content") var content: String) : Serializable
