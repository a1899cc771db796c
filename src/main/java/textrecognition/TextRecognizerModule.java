package textrecognition;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import ocr.OcrEngine;

/**
 * Module that runs the on-device text recognition engine for a TextRecognizer.
 */
public interface TextRecognizerModule {
    default Text process(InputImage image) throws MlKitException {
        return OcrEngine.recognize(image);
    }
}
