// Stand-in for Cloud Firestore: an in-memory document store filled from the JSON file that the firestore_data setting names.
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import firestore.CollectionReference;

/**
 * The data file is a class-path resource: {"Collection": {"documentId": {"field": value, ...}, ...}, ...}.
 * Whole numbers are read as Long, as Firestore stores them.
 */
public final class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final Application app;
    private final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private FirebaseFirestore(Application app) {
        this.app = app;
        // Unlike Cloud Firestore, which fetches documents from its backend, this stub loads every
        // collection once, when the store is built, from the class-path JSON resource named by
        // firestore_data. A missing or unreadable file makes getInstance throw
        // IllegalStateException.
        String path = app.getString(R.string.firestore_data);
        try (InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream(path)) {
            Map<String, Object> data = (Map<String, Object>) toValue(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            for (Map.Entry<String, Object> collection : data.entrySet()) {
                collections.put(collection.getKey(), (Map<String, Map<String, Object>>) collection.getValue());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the Firestore data file " + path, e);
        }
    }

    /** One store per application, filled when first asked for. */
    public static synchronized FirebaseFirestore getInstance() {
        Application current = ActivityThread.currentApplication();
        // The library ties its instance to the default FirebaseApp, but this stub keys it on the
        // current Application. A different Application therefore gets a freshly loaded store, and
        // earlier writes are gone.
        if (instance == null || instance.app != current) {
            instance = new FirebaseFirestore(current);
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        Map<String, Map<String, Object>> documents = collections.get(path);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(path, documents);
        }
        return new CollectionReference(path, documents);
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException fraction) {
            return number.doubleValue();
        }
    }
}
