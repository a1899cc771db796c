// Stand-in for Firebase ML's internal ML context (firebase-ml-common, not in this build): holds the FirebaseApp.
package com.google.android.gms.internal.firebase_ml;

import com.google.firebase.FirebaseApp;

public final class zzqn {
    private final FirebaseApp app;

    public zzqn(FirebaseApp app) {
        this.app = app;
    }

    public FirebaseApp zzos() {
        return app;
    }
}
