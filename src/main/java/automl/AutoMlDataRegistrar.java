package automl;

import com.google.android.gms.internal.firebase_ml.zzqn;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRegistry;

public final class AutoMlDataRegistrar implements ComponentFactory {
    public static final AutoMlDataRegistrar INSTANCE = new AutoMlDataRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Each call builds a new data source. The container must be a ComponentRegistry, or the
        // cast throws.
        return new AutoMlDataSource(((ComponentRegistry) componentContainer).get(zzqn.class));
    }
}
