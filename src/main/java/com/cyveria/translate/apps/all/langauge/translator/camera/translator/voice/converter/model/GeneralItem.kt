/*
 * Serializable general-question entry read from a document snapshot. It holds a count, a doc ID,
 * an index, the question text and its translations keyed by string.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import x9.f_2

data class GeneralItem(
    val count: Int,
    val docId: String,
    val index: Any,
    val question: String,
    val translatedQuestion: Map<String, String>

) : java.io.Serializable {
    /**
     * Unlike ExploreItem, the ID is read from the doc_id field and is not a separate parameter.
     * index is stored as Any, keeping whatever type the snapshot holds, and becomes the Int 0 when
     * missing.
     */
    constructor(documentSnapshot: f_2) :
            this(
                count = documentSnapshot.d("count")?.toInt() ?: 0,
                docId = documentSnapshot.e("doc_id") ?: "",
                index = documentSnapshot.a("index") ?: 0,
                question = documentSnapshot.e("question") ?: "",
                translatedQuestion = documentSnapshot.a("translated_question") as? Map<String, String>
                    ?: emptyMap()
            )
}
