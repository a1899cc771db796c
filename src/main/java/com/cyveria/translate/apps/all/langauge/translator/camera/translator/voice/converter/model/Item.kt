/*
 * Holds one question entry: a title, its texts, a count, an index and translation maps keyed by
 * string. It is Serializable, so it can be passed as a whole. The secondary constructor reads each
 * field from a snapshot by key and turns a null or mistyped value into 0, an empty string or an
 * empty map.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import java.io.Serializable
import x9.f_2

data class Item(
    val count: Int,
    val docId: String,
    val index: Comparable<Int>,
    val newQuestion: String,
    val question: String,
    val title: String,
    val translatedNewQuestion: Map<String, String>,
    val translatedTitle: Map<String, String>,
    val translatedQuestion: Map<String, String>) : Serializable {
        constructor(documentSnapshot: f_2) : this(
            count = documentSnapshot.d("count")?.toInt() ?: 0,
            docId = documentSnapshot.e("doc_id") ?: "",
            index = (documentSnapshot.a("index") as? Long)?.toInt() ?: 0,
            newQuestion = documentSnapshot.e("new_question") ?: "",
            question = documentSnapshot.e("question") ?: "",
            title = documentSnapshot.e("title") ?: "",
            translatedNewQuestion = documentSnapshot.a("translated_new_question") as? Map<String, String> ?: emptyMap(),
            translatedTitle = documentSnapshot.a("translated_title") as? Map<String, String> ?: emptyMap(),
            translatedQuestion = documentSnapshot.a("translated_question") as? Map<String, String> ?: emptyMap()
        )

    }
