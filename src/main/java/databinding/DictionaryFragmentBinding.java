/*
 * Inflates dictionary_fragment and exposes its views: the input text, the search, mic and clear
 * buttons, the progress bar and output text, then the result layout with its result and message
 * texts and the speak, copy and share buttons. All are looked up once from the root in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout dictionary_fragment. */
public final class DictionaryFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText inputText;
    public final Button searchButton;
    public final Button micButton;
    public final Button clearButton;
    public final ProgressBar progressBar;
    public final TextView outputText;
    public final LinearLayout resultLayout;
    public final TextView resultText;
    public final TextView messageText;
    public final Button speakButton;
    public final Button copyButton;
    public final Button shareButton;

    private DictionaryFragmentBinding(View root) {
        // Throws ClassCastException if the root element of dictionary_fragment is not a
        // LinearLayout.
        rootView = (LinearLayout) root;
        // Each lookup yields null for an id missing from this layout, with no error until the
        // field is used.
        inputText = root.findViewById(R.id.input_text);
        searchButton = root.findViewById(R.id.search_button);
        micButton = root.findViewById(R.id.mic_button);
        clearButton = root.findViewById(R.id.clear_button);
        progressBar = root.findViewById(R.id.progress_bar);
        outputText = root.findViewById(R.id.output_text);
        resultLayout = root.findViewById(R.id.result_layout);
        resultText = root.findViewById(R.id.result_text);
        messageText = root.findViewById(R.id.message_text);
        speakButton = root.findViewById(R.id.speak_button);
        copyButton = root.findViewById(R.id.copy_button);
        shareButton = root.findViewById(R.id.share_button);
    }

    public static DictionaryFragmentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent container, so the root's XML layout parameters are not applied
        // until whoever adds the root to a parent supplies its own.
        return new DictionaryFragmentBinding(inflater.inflate(R.layout.dictionary_fragment, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
