/*
 * Mutable name-and-url pair; both fields default to null.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class License(
    var name: String? = null,
    var url: String? = null
)
