// Stand-in for Cloud Firestore's Filter: a condition on one field of a document.
package com.google.firebase.firestore;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import firestore.FieldPath;
import firestorequery.FieldCondition;

public final class b_2 {
    private final FieldPath field;
    private final FieldCondition.Operator operator;
    private final Object value;

    private b_2(FieldPath field, FieldCondition.Operator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    /** The filter "field operator value". */
    public static b_2 create(FieldPath field, FieldCondition.Operator operator, Object value) {
        return new b_2(field, operator, value);
    }

    public boolean matches(Map<String, Object> document) {
        Object actual = document.get(field.path);
        switch (operator) {
            case EQUAL:
                return same(actual, value);
            case ARRAY_CONTAINS:
                return actual instanceof List && containsSame((List<?>) actual, value);
            default:
                if (!(actual instanceof List)) {
                    return false;
                }
                for (Object wanted : (Collection<?>) value) {
                    if (containsSame((List<?>) actual, wanted)) {
                        return true;
                    }
                }
                return false;
        }
    }

    private static boolean containsSame(List<?> list, Object wanted) {
        for (Object item : list) {
            if (same(item, wanted)) {
                return true;
            }
        }
        return false;
    }

    /** Numbers are equal by value whatever their type, as in Firestore. */
    public static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        // A null on either side never matches here, whereas Firestore's equality filter on null
        // matches documents whose field holds null.
        return a != null && a.equals(b);
    }
}
