/*
 * A part of speech with its definitions, synonyms and antonyms; each field defaults to null.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class Meaning(
    var partOfSpeech: String? = null,
    var definitions: List<Definition>? = null,
    var synonyms: List<String>? = null,
    var antonyms: List<String>? = null
)
