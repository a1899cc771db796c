// Stand-in for Cloud Firestore's QuerySnapshot: the documents a query found, in order.
package firestore;

import java.util.List;

import x9.f_2;

public final class QuerySnapshot {
    private final List<f_2> documents;

    QuerySnapshot(List<f_2> documents) {
        this.documents = documents;
    }

    public List<f_2> getDocuments() {
        return documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }
}
