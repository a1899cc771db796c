// Stand-in for Cloud Firestore's DocumentReference: updates one field of a stored document.
package firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import firestoremodel.FieldUpdate;

public final class DocumentReference {
    private final String path;
    private final String id;
    private final Map<String, Map<String, Object>> documents;

    DocumentReference(String path, String id, Map<String, Map<String, Object>> documents) {
        this.path = path;
        this.id = id;
        this.documents = documents;
    }

    /** update(field, FieldValue): fails when the document does not exist, as in Firestore. */
    public Task<Void> a(FieldUpdate update, String field) {
        Map<String, Object> fields = documents.get(id);
        if (fields == null) {
            return Tasks.forException(new IllegalStateException("No document to update: " + path));
        }
        fields.put(field, update.apply(fields.get(field)));
        return Tasks.forResult(null);
    }

    /** set(data): writes the whole document, making it if it does not exist. */
    public Task<Void> set(Map<String, Object> data) {
        documents.put(id, new LinkedHashMap<>(data));
        return Tasks.forResult(null);
    }
}
