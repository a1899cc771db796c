package textrecognition;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.mlkit_vision_text_common.zzro;

import mlcommon.InstanceFactory;
import mlcommon.SdkContext;
import textoptions.TextRecognizerOptions;

/**
 * Builds one TextRecognizer per options key and picks the module from the Play services APK
 * version.
 */
public final class TextRecognizerFactory extends InstanceFactory {
    public final SdkContext componentContainer;

    public TextRecognizerFactory(SdkContext componentContainer) {
        this.componentContainer = componentContainer;
    }

    @Override
    public final Object create(Object key) {
        // The key must be TextRecognizerOptions; any other type throws ClassCastException.
        TextRecognizerOptions options = (TextRecognizerOptions) key;
        zzro.zzb(options.getLoggingName());
        Object processorOptions = TextRecognizer.DEFAULT_OPTIONS;
        Context context = componentContainer.getApplicationContext();
        // Example: APK 204699999 with an unbundled model gets LegacyModuleConfig. APK 204700000 or
        // higher, or any bundled model, gets DynamicModuleConfig.
        TextRecognizerModule module;
        // Older Play services APK without a bundled model: use the legacy module
        module = GoogleApiAvailabilityLight.getInstance().getApkVersion(context) < 204700000 && !options.isBundled()
                ? new LegacyModuleConfig(context) : new DynamicModuleConfig(context, options);
        return new TextRecognizer(module, options);
    }
}
