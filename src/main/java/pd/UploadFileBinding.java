/*
 * Binds the upload_file layout's views to fields once, so callers reach them without further
 * lookups. inflate builds the view tree and hands its root to the private constructor, which looks
 * up each child by id. The actions child is wrapped in its own UploadActionsBinding. getRoot
 * returns that same root for the caller to attach.
 */
package pd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout upload_file. */
public final class UploadFileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout firstLanguageButton;
    public final ImageView firstFlag;
    public final TextView firstLanguageText;
    public final TextView swapButton;
    public final LinearLayout secondLanguageButton;
    public final ImageView secondFlag;
    public final TextView secondLanguageText;
    public final TextView menuButton;
    public final TextView secondaryButton;
    public final UploadActionsBinding actions;
    public final FrameLayout adContainer;
    public final ProgressBar progressBar;
    public final TextView resultText;

    private UploadFileBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        rootView = (LinearLayout) root;
        // findViewById returns null for an id the layout lacks; nothing here checks, so such a
        // view fails only when first used.
        firstLanguageButton = root.findViewById(R.id.first_language_button);
        firstFlag = root.findViewById(R.id.first_flag);
        firstLanguageText = root.findViewById(R.id.first_language_text);
        swapButton = root.findViewById(R.id.swap_button);
        secondLanguageButton = root.findViewById(R.id.second_language_button);
        secondFlag = root.findViewById(R.id.second_flag);
        secondLanguageText = root.findViewById(R.id.second_language_text);
        menuButton = root.findViewById(R.id.menu_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
        // The nested binding is built from the included view found under the actions id.
        actions = UploadActionsBinding.bind(root.findViewById(R.id.actions));
        adContainer = root.findViewById(R.id.ad_container);
        progressBar = root.findViewById(R.id.progress_bar);
        resultText = root.findViewById(R.id.result_text);
    }

    public static UploadFileBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are not turned into layout
        // params until the caller adds the root to a container.
        return new UploadFileBinding(inflater.inflate(R.layout.upload_file, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
