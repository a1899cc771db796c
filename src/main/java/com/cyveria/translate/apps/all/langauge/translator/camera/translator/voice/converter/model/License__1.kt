/*
 * Separate type with License's shape: a nullable name and url, defaulting to null.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class License__1(
    var name: String? = null,
    var url: String? = null
)
