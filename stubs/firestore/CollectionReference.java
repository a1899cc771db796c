// Stand-in for Cloud Firestore's CollectionReference: the query over a whole collection, and its documents.
package firestore;

import java.util.Map;

public final class CollectionReference extends Query {
    private final String path;

    public CollectionReference(String path, Map<String, Map<String, Object>> documents) {
        super(documents);
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id, id, documents);
    }
}
