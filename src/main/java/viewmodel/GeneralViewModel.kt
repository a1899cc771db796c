/*
 * Holds the AI chat's suggested questions. loadQuestions takes a query snapshot fetched elsewhere
 * and replaces generalItems with one GeneralItem per document, in snapshot order.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.GeneralItem
import firestore.QuerySnapshot

/** The AI chat's suggested questions, read from Firestore. */
class GeneralViewModel : ViewModel() {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val generalItems = MutableLiveData<List<GeneralItem>>()

    fun loadQuestions(snapshot: QuerySnapshot) {
        // setValue must be called on the main thread, so callers pass snapshots from a main-thread
        // listener.
        generalItems.value = snapshot.documents.map { GeneralItem(it) }
    }
}
