/*
 * Role-and-content pair whose JSON keys are fixed by SerializedName; only content is mutable.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Message(
@SerializedName("role") val role: String,
@SerializedName("content") var content: String) : Serializable
