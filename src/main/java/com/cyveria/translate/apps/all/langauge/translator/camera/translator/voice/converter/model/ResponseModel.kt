package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import ib.b_2

data class ResponseModel(
    val id: String,
    @b_2("object") val complete: String,
    val created: Long,
    val model: String,
    val choices: List<Choice>?
)
