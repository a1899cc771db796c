package textrecognition;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.text.Text;

import java.util.concurrent.Executor;

/**
 * Text recognition client: runs its TextRecognizer on the executor and reports the Text.
 */
public final class TextRecognizerClient extends MobileVisionBase<Text> {
    public TextRecognizerClient(TextRecognizer recognizer, Executor executor) {
        super(recognizer, executor);
    }

    public Task<Text> process(InputImage image) {
        return processBase(image);
    }
}
