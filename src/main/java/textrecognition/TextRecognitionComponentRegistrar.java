package textrecognition;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentRegistry;
import mlcommon.ComponentDependency;

/**
 * Factory for the text recognition component, exposed through the shared INSTANCE.
 */
public final class TextRecognitionComponentRegistrar implements ComponentFactory {
    public static final TextRecognitionComponentRegistrar INSTANCE = new TextRecognitionComponentRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The container must be a ComponentRegistry, or the cast throws ClassCastException.
        ComponentRegistry componentRegistry = (ComponentRegistry) componentContainer;
        TextRecognizerFactory textRecognizerFactory = componentRegistry.get(TextRecognizerFactory.class);
        ComponentDependency componentDependency = componentRegistry.get(ComponentDependency.class);
        return new TextRecognizerComponent();
    }
}
