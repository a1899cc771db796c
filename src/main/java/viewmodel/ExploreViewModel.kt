/*
 * Loads the explore categories once when the view model is built. On request, it loads one
 * category's items into a LiveData kept in categoryItems under that category's id. Both reads are
 * one-shot gets, so later server changes appear only after a new load. Only success listeners are
 * attached, so a failed read leaves the LiveData unset.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ExploreItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Item
import firestore.FieldPath
import firestore.Query

/**
 * Explore's categories (collection "Explore") and each category's items (collection
 * "ExploreItems", field "category" = the category's id), both in "index" order.
 */
class ExploreViewModel : ViewModel() {
    private val firestore = FirebaseFirestore.getInstance()
    val categories = MutableLiveData<List<ExploreItem>>()

    @JvmField
    val categoryItems: MutableMap<String, LiveData<List<Item>>> = HashMap()

    init {
        // This runs in init, so each new instance of the view model makes one read.
        firestore.collection("Explore").orderBy(FieldPath.of("index"), Query.Direction.ASCENDING).get()
            .addOnSuccessListener { snapshot -> categories.value = snapshot.documents.map { ExploreItem(it.id, it) } }
    }

    fun loadCategoryItems(docId: String) {
        val items = MutableLiveData<List<Item>>()
        // The LiveData is stored before the query runs, so observers can attach at once. Calling
        // again with the same id replaces the entry, and observers of the old entry get no further
        // values.
        categoryItems[docId] = items
        // whereEqualTo("category", docId)
        firestore.collection("ExploreItems").k(docId, "category").orderBy(FieldPath.of("index"), Query.Direction.ASCENDING).get()
            .addOnSuccessListener { snapshot -> items.value = snapshot.documents.map { Item(it) } }
    }
}
