/*
 * Dictionary entry for a word, holding its phonetics, meanings and source URLs. The fields and
 * each list element can be null, and every field defaults to null.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

data class DictionaryModel(
    var word: String? = null,
    var phonetics: List<Phonetic?>? = null,
    var meanings: List<Meaning?>? = null,
    var sourceUrls: List<String?>? = null
)
