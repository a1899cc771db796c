package automl;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzqn;
import com.google.android.gms.internal.firebase_ml.zzqo;

import appcore.AppInstance;
import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRegistry;
import modelmanager.AutoMlModelManager;

/**
 * Component factory for the AutoML model manager. It accepts only the app instance named
 * "[DEFAULT]".
 */
public final class AutoMlModelManagerRegistrar implements ComponentFactory {
    public static final AutoMlModelManagerRegistrar INSTANCE = new AutoMlModelManagerRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        ComponentRegistry registry = (ComponentRegistry) componentContainer;
        AppInstance firebaseApp = registry.get(zzqn.class).zzos();
        firebaseApp.ensureActive();
        // A non-default app fails here with IllegalArgumentException, after ensureActive has
        // already run.
        Preconditions.checkArgument(firebaseApp.name.equals("[DEFAULT]"), "FirebaseAutoMLModelManager doesn't support Nondefault FirebaseApp");
        zzqn zzqnComponent = registry.get(zzqn.class);
        zzqo zzqoComponent = registry.get(zzqo.zza.class).get(5);

        return new AutoMlModelManager();
    }
}
