/*
 * ML Kit task that turns an InputImage into Text by handing the image to its module. All instances
 * share the one static TaskQueue created in the static block. The options are kept but not read by
 * the task itself. load and release are empty, so the base task's lifecycle hooks do no extra work
 * here.
 */
package textrecognition;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzue;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.MLTask;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.TaskQueue;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import textbase.LibraryInit;

/**
 * Text recognition processor. Every instance shares the one DEFAULT_OPTIONS object and keeps the
 * options and the module, which runs the recognition.
 */
public final class TextRecognizer extends MLTask<Text, InputImage> {
    @KeepForSdk
    public static final TaskQueue DEFAULT_OPTIONS;
    public final TextRecognizerOptionsInterface config;
    public final TextRecognizerModule module;

    public TextRecognizer(@NonNull TextRecognizerModule textRecognizerModule, @NonNull TextRecognizerOptionsInterface textRecognizerOptions) {
        super(DEFAULT_OPTIONS);
        // Runs on every construction and needs MlKitContext to be initialized first, since
        // getInstance is called before any field is set.
        zzue.zza(MlKitContext.getInstance().getApplicationContext());
        this.config = textRecognizerOptions;
        this.module = textRecognizerModule;
    }

    @Override
    public Text run(InputImage image) throws MlKitException {
        // Recognition runs on whatever thread the base task calls run from, using the module that
        // the factory chose.
        return module.process(image);
    }

    @Override
    public void load() {
    }

    @Override
    protected void release() {
    }

    static {
        int i = LibraryInit.marker;
        // Created once when the class loads, so every recognizer queues its work on this same
        // TaskQueue.
        DEFAULT_OPTIONS = new TaskQueue();
    }
}
