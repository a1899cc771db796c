/*
 * Component factory that resolves a TextRecognizerFactory and an ExecutorSelector from the runtime
 * and returns a new TextRecognizerComponent on each call. The container must be a
 * ComponentRuntime.
 */
package textrecognition;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRuntime;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

public final class TextRecognitionComponentRegistrar implements ComponentFactory {
    public static final TextRecognitionComponentRegistrar INSTANCE = new TextRecognitionComponentRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The container must be a ComponentRuntime, or the cast throws ClassCastException.
        ComponentRuntime componentRegistry = (ComponentRuntime) componentContainer;
        TextRecognizerFactory textRecognizerFactory = componentRegistry.get(TextRecognizerFactory.class);
        ExecutorSelector executorSelector = componentRegistry.get(ExecutorSelector.class);
        return new TextRecognizerComponent();
    }
}
