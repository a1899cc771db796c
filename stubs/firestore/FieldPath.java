// Stand-in for Cloud Firestore's FieldPath: names a top-level field of a document.
package firestore;

public final class FieldPath {
    public final String path;

    private FieldPath(String path) {
        this.path = path;
    }

    public static FieldPath of(String field) {
        return new FieldPath(field);
    }
}
