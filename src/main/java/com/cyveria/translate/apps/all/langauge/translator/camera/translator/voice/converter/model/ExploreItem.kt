/*
 * Explore entry that can be built from an ID plus a document snapshot. The secondary constructor
 * reads named fields from the snapshot into the primary constructor and uses defaults for missing
 * values. The class is Serializable, so every field value must also be serializable.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model

import x9.f_2

data class ExploreItem(
    val id: String,
    val count: Int,
    val description: String,
    val index: Int,
    val name: String,
    val picture:String,
    val translatedName: Map<String, String>
) : java.io.Serializable {
    /**
     * Null lookups become 0 for count and index and an empty string for the text fields. count and
     * index are converted with toInt. translated_name becomes an empty map when it is missing or
     * is not a Map.
     */
    constructor(docId: String, documentSnapshot: f_2) :
            this(
                id = docId,
                count = documentSnapshot.d("count")?.toInt() ?: 0,
                description = documentSnapshot.e("description") ?: "",
                index = documentSnapshot.d("index")?.toInt() ?: 0,
                name = documentSnapshot.e("name") ?: "",
                picture = documentSnapshot.e("picture") ?: "",
                translatedName = documentSnapshot.a("translated_name") as? Map<String, String>
                    ?: emptyMap()
            )
}
