// Stand-in for Cloud Firestore's Query: filters, ordering, start-after and limit over a collection's documents.
package firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.b_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import firestorequery.FieldCondition;
import x9.f_2;

/** Each call returns a new query; the collection is read when get() runs. */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final Map<String, Map<String, Object>> documents;
    private final List<b_2> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> directions = new ArrayList<>();
    private f_2 startAfter;
    private long limit = -1;

    Query(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    private Query copy() {
        Query query = new Query(documents);
        query.filters.addAll(filters);
        query.orderFields.addAll(orderFields);
        query.directions.addAll(directions);
        query.startAfter = startAfter;
        query.limit = limit;
        return query;
    }

    public Query where(b_2 filter) {
        Query query = copy();
        query.filters.add(filter);
        return query;
    }

    /** whereEqualTo(field, value) */
    public Query k(Object value, String field) {
        return where(b_2.create(FieldPath.of(field), FieldCondition.Operator.EQUAL, value));
    }

    /** whereArrayContains("tags", value) */
    public Query j(Object value) {
        return where(b_2.create(FieldPath.of("tags"), FieldCondition.Operator.ARRAY_CONTAINS, value));
    }

    public Query orderBy(FieldPath field, Direction direction) {
        Query query = copy();
        query.orderFields.add(field.path);
        query.directions.add(direction);
        return query;
    }

    /** orderBy(field, DESCENDING): highest first */
    public Query c(String field) {
        return orderBy(FieldPath.of(field), Direction.DESCENDING);
    }

    /** startAfter(snapshot): the results that come after this document in the query's order */
    public Query f(f_2 snapshot) {
        Query query = copy();
        query.startAfter = snapshot;
        return query;
    }

    /** limit(count) */
    public Query b(long count) {
        Query query = copy();
        // Any count is accepted here: zero gives an empty page and a negative count means no
        // limit. Firestore instead throws for a limit that is not positive.
        query.limit = count;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<f_2> results = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            if (matches(document.getValue())) {
                results.add(new f_2(document.getKey(), document.getValue()));
            }
        }
        Comparator<f_2> order = order();
        results.sort(order);
        List<f_2> page = new ArrayList<>();
        for (f_2 document : results) {
            if ((startAfter == null || order.compare(document, startAfter) > 0) && (limit < 0 || page.size() < limit)) {
                page.add(document);
            }
        }
        // The returned task is already complete with the result here, while Firestore's get()
        // fetches the documents and completes its task later.
        return Tasks.forResult(new QuerySnapshot(page));
    }

    /** A document lacking an ordered field is left out, as in Firestore. */
    private boolean matches(Map<String, Object> fields) {
        for (b_2 filter : filters) {
            if (!filter.matches(fields)) {
                return false;
            }
        }
        for (String field : orderFields) {
            if (fields.get(field) == null) {
                return false;
            }
        }
        return true;
    }

    /** By the ordered fields, then by document id in the last field's direction. */
    private Comparator<f_2> order() {
        return (x, y) -> {
            for (int n = 0; n < orderFields.size(); n++) {
                int c = compare(x.a(orderFields.get(n)), y.a(orderFields.get(n)));
                if (c != 0) {
                    return directions.get(n) == Direction.DESCENDING ? -c : c;
                }
            }
            int c = x.getId().compareTo(y.getId());
            return !directions.isEmpty() && directions.get(directions.size() - 1) == Direction.DESCENDING ? -c : c;
        };
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Values of different types are compared here by their string forms, while Firestore
        // orders values by type first.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
