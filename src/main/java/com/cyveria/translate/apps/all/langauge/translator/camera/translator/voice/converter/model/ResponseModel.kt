/*
 * Response with an id, a creation time, a model and a nullable choices list. The JSON key object
 * maps to objectType because object is reserved in Kotlin.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import com.google.gson.annotations.SerializedName

data class ResponseModel(
    val id: String,
    @SerializedName("object") val objectType: String,
    val created: Long,
    val model: String,
    val choices: List<Choice>?
)
