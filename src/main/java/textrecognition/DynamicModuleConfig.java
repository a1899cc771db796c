/*
 * Recognition module that holds the context and options. The factory chooses it when Play services
 * is new enough or when the options ask for a thick client.
 */
package textrecognition;

import android.content.Context;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public final class DynamicModuleConfig implements TextRecognizerModule {
    public final TextRecognizerOptionsInterface options;
    public final Context context;

    public DynamicModuleConfig(Context context, TextRecognizerOptionsInterface options) {
        this.context = context;
        this.options = options;
    }
}
