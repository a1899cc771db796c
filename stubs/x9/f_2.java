// Stand-in for Cloud Firestore's DocumentSnapshot: a document's id and a copy of its fields when read.
package x9;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 {
    private static final Gson GSON = new Gson();
    private final String id;
    public final Map<String, Object> data;

    public f_2(String id, Map<String, Object> data) {
        this.id = id;
        this.data = new LinkedHashMap<>(data);
    }

    public String getId() {
        return id;
    }

    /** get(field) */
    public Object a(String field) {
        return data.get(field);
    }

    /** getLong(field) */
    public Long d(String field) {
        Object value = data.get(field);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    /** getString(field) */
    public String e(String field) {
        Object value = data.get(field);
        return value instanceof String ? (String) value : null;
    }

    /** The fields mapped onto a class by name. */
    public <T> T toObject(Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(data), type);
    }
}
