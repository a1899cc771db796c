/*
 * Inflates the PDF translation screen with no parent and caches nineteen views: the source and
 * target language pickers with their flags and labels, the text input, the progress and result
 * panels, the translated text and the row of action buttons. The private constructor fills every
 * field in one pass over the tree right after inflation, and getRoot returns the LinearLayout root
 * for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout pdf_translation. */
public final class PdfTranslationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView sourceFlag;
    public final TextView sourceLabel;
    public final ImageView targetFlag;
    public final TextView targetLabel;
    public final LinearLayout pickerLayout;
    public final EditText inputText;
    public final LinearLayout progressLayout;
    public final LinearLayout resultLayout;
    public final TextView translationOutput;
    public final TextView backButton;
    public final TextView selectPdfButton;
    public final LinearLayout sourceLanguageButton;
    public final TextView swapButton;
    public final LinearLayout targetLanguageButton;
    public final Button speakSourceButton;
    public final Button translateButton;
    public final Button speakButton;
    public final Button copyButton;
    public final Button shareButton;

    private PdfTranslationBinding(View root) {
        // A layout root other than LinearLayout makes this cast throw ClassCastException before
        // any lookup runs.
        rootView = (LinearLayout) root;
        // Each lookup walks the subtree under root; an id missing from pdf_translation leaves its
        // field null rather than failing here, so the error shows up later at first use of that
        // field.
        sourceFlag = root.findViewById(R.id.source_flag);
        sourceLabel = root.findViewById(R.id.source_label);
        targetFlag = root.findViewById(R.id.target_flag);
        targetLabel = root.findViewById(R.id.target_label);
        pickerLayout = root.findViewById(R.id.picker_layout);
        inputText = root.findViewById(R.id.input_text);
        progressLayout = root.findViewById(R.id.progress_layout);
        resultLayout = root.findViewById(R.id.result_layout);
        translationOutput = root.findViewById(R.id.translation_output);
        backButton = root.findViewById(R.id.back_button);
        selectPdfButton = root.findViewById(R.id.select_pdf_button);
        sourceLanguageButton = root.findViewById(R.id.source_language_button);
        swapButton = root.findViewById(R.id.swap_button);
        targetLanguageButton = root.findViewById(R.id.target_language_button);
        speakSourceButton = root.findViewById(R.id.speak_source_button);
        translateButton = root.findViewById(R.id.translate_button);
        speakButton = root.findViewById(R.id.speak_button);
        copyButton = root.findViewById(R.id.copy_button);
        shareButton = root.findViewById(R.id.share_button);
    }

    public static PdfTranslationBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches getRoot() itself, for example as an
        // activity's content view.
        return new PdfTranslationBinding(inflater.inflate(R.layout.pdf_translation, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
