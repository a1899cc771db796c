// Stand-in for Cloud Firestore's field transforms (FieldValue): a numeric increment.
package firestoremodel;

public abstract class FieldUpdate {
    /** The field's new value, given its old one. */
    public abstract Object apply(Object old);

    public static final class Increment extends FieldUpdate {
        private final Number by;

        public Increment(Number by) {
            this.by = by;
        }

        /** A missing or non-numeric field becomes the increment itself. */
        @Override
        public Object apply(Object old) {
            Number base = old instanceof Number ? (Number) old : 0L;
            boolean whole = !(base instanceof Double || base instanceof Float || by instanceof Double || by instanceof Float);
            return whole ? (Object) (base.longValue() + by.longValue()) : (Object) (base.doubleValue() + by.doubleValue());
        }
    }
}
