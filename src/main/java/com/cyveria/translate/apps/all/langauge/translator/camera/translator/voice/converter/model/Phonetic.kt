/*
 * Phonetic text with audio, a source url and a nested License; every field is nullable and
 * defaults to null.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class Phonetic(
    var audio: String? = null,
    var sourceUrl: String? = null,
    var license: License? = null,
    var text: String? = null
)
