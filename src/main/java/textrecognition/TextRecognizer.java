package textrecognition;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrf;

import mlcommon.Processor;
import mlcommon.ProcessorOptions;
import mlcommon.SdkContext;
import textbase.LibraryInit;
import textoptions.TextRecognizerOptions;

/**
 * Text recognition processor. Every instance shares the one DEFAULT_OPTIONS object and keeps the
 * options, not the module.
 */
public final class TextRecognizer extends Processor<Object, Object> {
    @KeepForSdk
    public static final ProcessorOptions DEFAULT_OPTIONS;
    public final TextRecognizerOptions config;

    public TextRecognizer(@NonNull TextRecognizerModule textRecognizerModule, @NonNull TextRecognizerOptions textRecognizerOptions) {
        super(DEFAULT_OPTIONS);
        zzrf.zza(SdkContext.getInstance().getApplicationContext());
        this.config = textRecognizerOptions;
    }

    static {
        // Touches LibraryInit before DEFAULT_OPTIONS is built.
        int i = LibraryInit.marker;
        DEFAULT_OPTIONS = new ProcessorOptions();
    }
}
