package textrecognition;

/**
 * Text recognition component built by TextRecognitionComponentRegistrar.
 */
public final class TextRecognizerComponent {
}
