package databinding;

import android.view.LayoutInflater;
import android.view.View;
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

    private PdfTranslationBinding(View root) {
        rootView = (LinearLayout) root;
        sourceFlag = root.findViewById(R.id.source_flag);
        sourceLabel = root.findViewById(R.id.source_label);
        targetFlag = root.findViewById(R.id.target_flag);
        targetLabel = root.findViewById(R.id.target_label);
        pickerLayout = root.findViewById(R.id.picker_layout);
        inputText = root.findViewById(R.id.input_text);
        progressLayout = root.findViewById(R.id.progress_layout);
        resultLayout = root.findViewById(R.id.result_layout);
        translationOutput = root.findViewById(R.id.translation_output);
    }

    public static PdfTranslationBinding inflate(LayoutInflater inflater) {
        return new PdfTranslationBinding(inflater.inflate(R.layout.pdf_translation, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
