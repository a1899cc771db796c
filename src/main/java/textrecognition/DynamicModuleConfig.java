package textrecognition;

import android.content.Context;

import textoptions.TextRecognizerOptions;

/**
 * Module used for bundled models or newer Play services. It keeps the context and options.
 */
public final class DynamicModuleConfig implements TextRecognizerModule {
    public final TextRecognizerOptions options;
    public final Context context;

    public DynamicModuleConfig(Context context, TextRecognizerOptions options) {
        this.context = context;
        this.options = options;
    }
}
