/*
 * Inflates the text translation screen with no parent and caches twenty-four views: the two
 * language buttons with their flags and names, the source text field with its hint row, the
 * translation panel with its action row, a progress bar, and the icons and buttons for swap, mic,
 * camera, clear, translate, speak, copy, share and trash. The private constructor fills each field
 * once after inflation, and getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout translate_text. */
public final class TranslateTextBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView firstFlagImage;
    public final TextView firstLanguageText;
    public final ImageView secondFlagImage;
    public final TextView secondLanguageText;
    public final EditText sourceText;
    public final LinearLayout inputHintLayout;
    public final TextView hintLabel;
    public final ImageView speakerIcon;
    public final ImageView copyIcon;
    public final LinearLayout translationLayout;
    public final TextView translatedText;
    public final LinearLayout translationActions;
    /**
     * Declared as plain View, so a caller can set listeners or visibility on these without knowing
     * the widget type the layout uses; anything type-specific needs a cast.
     */
    public final View firstLanguageButton;
    public final View secondLanguageButton;
    public final ImageView swapButton;
    public final ImageView micButton;
    public final ImageView cameraButton;
    public final ImageView clearButton;
    public final Button translateButton;
    public final ProgressBar progressBar;
    public final ImageView speakTranslationButton;
    public final ImageView copyTranslationButton;
    public final ImageView shareButton;
    public final ImageView trashButton;

    private TranslateTextBinding(View root) {
        rootView = (LinearLayout) root;
        firstFlagImage = root.findViewById(R.id.first_flag_image);
        firstLanguageText = root.findViewById(R.id.first_language_text);
        secondFlagImage = root.findViewById(R.id.second_flag_image);
        secondLanguageText = root.findViewById(R.id.second_language_text);
        sourceText = root.findViewById(R.id.source_text);
        inputHintLayout = root.findViewById(R.id.input_hint_layout);
        hintLabel = root.findViewById(R.id.hint_label);
        speakerIcon = root.findViewById(R.id.speaker_icon);
        copyIcon = root.findViewById(R.id.copy_icon);
        translationLayout = root.findViewById(R.id.translation_layout);
        translatedText = root.findViewById(R.id.translated_text);
        translationActions = root.findViewById(R.id.translation_actions);
        // Assigning to View accepts any widget type under these ids, so no cast can fail for these
        // two fields.
        firstLanguageButton = root.findViewById(R.id.first_language_button);
        secondLanguageButton = root.findViewById(R.id.second_language_button);
        swapButton = root.findViewById(R.id.swap_button);
        micButton = root.findViewById(R.id.mic_button);
        cameraButton = root.findViewById(R.id.camera_button);
        clearButton = root.findViewById(R.id.clear_button);
        translateButton = root.findViewById(R.id.translate_button);
        // Each typed field is filled through the generic findViewById, so a view under this id
        // whose type differs from the field's throws ClassCastException here, at bind time.
        progressBar = root.findViewById(R.id.progress_bar);
        speakTranslationButton = root.findViewById(R.id.speak_translation_button);
        copyTranslationButton = root.findViewById(R.id.copy_translation_button);
        shareButton = root.findViewById(R.id.share_button);
        trashButton = root.findViewById(R.id.trash_button);
    }

    public static TranslateTextBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller must attach getRoot() itself before anything is
        // shown.
        return new TranslateTextBinding(inflater.inflate(R.layout.translate_text, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
