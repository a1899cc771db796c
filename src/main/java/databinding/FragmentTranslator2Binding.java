/*
 * Inflates the translator layout with no parent and caches its input field, translate button,
 * output text and the speak button with its icon; the private constructor runs once per inflate,
 * and getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout fragment_translator2. */
public final class FragmentTranslator2Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText inputText;
    public final Button translateButton;
    public final TextView outputText;
    public final FrameLayout speakButton;
    public final ImageView speakIcon;

    private FragmentTranslator2Binding(View root) {
        rootView = (LinearLayout) root;
        inputText = root.findViewById(R.id.input_text);
        translateButton = root.findViewById(R.id.translate_button);
        outputText = root.findViewById(R.id.output_text);
        speakButton = root.findViewById(R.id.speak_button);
        speakIcon = root.findViewById(R.id.speak_icon);
    }

    public static FragmentTranslator2Binding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height are not turned into layout
        // params, so the container that later receives getRoot() applies its own defaults.
        return new FragmentTranslator2Binding(inflater.inflate(R.layout.fragment_translator2, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
