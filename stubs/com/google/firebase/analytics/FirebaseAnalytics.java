// Stand-in for Firebase Analytics: records the events it is given, in order, instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Context context;
    /** Each logged event: its name and its parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    /** Logs the event name with its parameters (logEvent). */
    public void a(Bundle params, String name) {
        events.add(Pair.create(name, params));
    }
}
