package automl;

import com.google.android.gms.internal.firebase_ml.zzqn;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRuntime;

public final class AutoMlDataRegistrar implements ComponentFactory {
    public static final AutoMlDataRegistrar INSTANCE = new AutoMlDataRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Each call builds a new data source. The container must be a ComponentRuntime, or the
        // cast throws.
        return new AutoMlDataSource(((ComponentRuntime) componentContainer).get(zzqn.class));
    }
}
