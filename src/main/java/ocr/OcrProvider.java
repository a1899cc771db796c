/*
 * Keeps a single lazily created provider whose recognizer factory is built from the ML Kit context
 * on the first request and reused afterwards; the options are a static constant that needs no
 * instance.
 */
package ocr;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import textrecognition.TextRecognizerFactory;

/**
 * Holds the app's one text recognizer factory (the engine) and the options premium users get.
 */
public final class OcrProvider {
    public static final TextRecognizerOptionsInterface options = TextRecognizerOptions.DEFAULT_OPTIONS;
    private static OcrProvider instance;
    public final TextRecognizerFactory engine;

    private OcrProvider(MlKitContext context) {
        this.engine = new TextRecognizerFactory(context);
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls still
     * build only one factory.
     */
    public static synchronized OcrProvider getInstance() {
        if (instance == null) instance = new OcrProvider(MlKitContext.getInstance());
        return instance;
    }
}
