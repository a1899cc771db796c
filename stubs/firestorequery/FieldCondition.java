// Stand-in for Cloud Firestore's field filter kinds.
package firestorequery;

public final class FieldCondition {
    private FieldCondition() {
    }

    public enum Operator { EQUAL, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY }
}
