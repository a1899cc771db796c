package automl;

import com.google.android.gms.internal.firebase_ml.zzqn;

/**
 * AutoML data source over the ML context it is built with.
 */
public final class AutoMlDataSource {
    public final zzqn context;

    public AutoMlDataSource(zzqn context) {
        this.context = context;
    }
}
