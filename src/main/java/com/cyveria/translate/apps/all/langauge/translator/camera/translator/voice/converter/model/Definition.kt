/*
 * One definition of a word, with optional example, synonyms and antonyms. Every field is mutable
 * and defaults to null, and the synonym and antonym lists hold elements of any type.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class Definition(
    var definition: String? = null,
    var synonyms: List<Any?>? = null,
    var antonyms: List<Any?>? = null,
    var example: String? = null
)
