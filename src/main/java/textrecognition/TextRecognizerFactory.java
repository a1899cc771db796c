/*
 * Caches one TextRecognizer per options key: LazyInstanceMap calls create the first time a key is
 * requested and returns the stored instance after that. create chooses the legacy module for a
 * Play services APK below 204700000 unless the options ask for a thick client; otherwise it
 * chooses the dynamic module. get looks up the recognizer for the options and wraps it in a client
 * with the executor that ExecutorSelector resolves.
 */
package textrecognition;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.mlkit_vision_text_common.zzun;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognizerFactory extends LazyInstanceMap {
    public final MlKitContext componentContainer;

    public TextRecognizerFactory(MlKitContext componentContainer) {
        this.componentContainer = componentContainer;
    }

    @Override
    public final Object create(Object key) {
        // The key must be TextRecognizerOptionsInterface; any other type throws ClassCastException.
        TextRecognizerOptionsInterface options = (TextRecognizerOptionsInterface) key;
        zzun.zzb(options.getLoggingLibraryName());
        Object processorOptions = TextRecognizer.DEFAULT_OPTIONS;
        Context context = componentContainer.getApplicationContext();
        // For example, APK version 204500000 with a thin client gives LegacyModuleConfig, while
        // version 204700000 or higher, or any thick client, gives DynamicModuleConfig.
        TextRecognizerModule module;
        // Older Play services APK without a bundled model: use the legacy module
        module = GoogleApiAvailabilityLight.getInstance().getApkVersion(context) < 204700000 && !options.getIsThickClient()
                ? new LegacyModuleConfig(context) : new DynamicModuleConfig(context, options);
        return new TextRecognizer(module, options);
    }

    /**
     * Client for the engine's recognizer of the given options; useDefaultOptions takes the default
     * Latin options instead.
     */
    public static TextRecognizerClient get(TextRecognizerFactory engine, TextRecognizerOptionsInterface options, boolean useDefaultOptions) {
        // The flag overrides whatever options were passed, including null.
        if (useDefaultOptions) options = TextRecognizerOptions.DEFAULT_OPTIONS;
        ExecutorSelector executors = MlKitContext.getInstance().get(ExecutorSelector.class);
        // The cast assumes create built the instance. The executor comes from
        // options.getExecutor(), and ExecutorSelector falls back to its default when that is null.
        return new TextRecognizerClient((TextRecognizer) engine.get(options), executors.getExecutorToUse(options.getExecutor()));
    }
}
