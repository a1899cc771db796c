/*
 * Builds a RemoteModelManager for the component runtime and accepts only the default FirebaseApp.
 * It reads the app through the zzqn component, checks the app's name, then looks up the zzqn
 * component again and calls get(5) on the zzqo.zza component before it returns the manager.
 */
package automl;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzqn;
import com.google.android.gms.internal.firebase_ml.zzqo;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRuntime;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.HashSet;

public final class AutoMlModelManagerRegistrar implements ComponentFactory {
    public static final AutoMlModelManagerRegistrar INSTANCE = new AutoMlModelManagerRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Casting throws ClassCastException unless the container is a ComponentRuntime.
        ComponentRuntime registry = (ComponentRuntime) componentContainer;
        FirebaseApp firebaseApp = registry.get(zzqn.class).zzos();
        // A deleted app fails in getName with IllegalStateException; a non-default app fails here
        // with IllegalArgumentException.
        Preconditions.checkArgument(firebaseApp.getName().equals("[DEFAULT]"), "FirebaseAutoMLModelManager doesn't support Nondefault FirebaseApp");
        zzqn zzqnComponent = registry.get(zzqn.class);
        zzqo zzqoComponent = registry.get(zzqo.zza.class).get(5);

        // Each call returns a new manager built over a new, empty HashSet.
        return new RemoteModelManager(new HashSet<>());
    }
}
