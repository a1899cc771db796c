/*
 * Wraps an already inflated upload actions view from an include and caches its title text and its
 * file selection and translate buttons; bind creates the wrapper, and getRoot returns that same
 * view.
 */
package pd;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout upload_actions (included). */
public final class UploadActionsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final Button selectFileButton;
    public final Button translateButton;

    private UploadActionsBinding(View root) {
        // The view given to bind must be a LinearLayout, or this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        titleText = root.findViewById(R.id.title_text);
        selectFileButton = root.findViewById(R.id.select_file_button);
        translateButton = root.findViewById(R.id.translate_button);
    }

    public static UploadActionsBinding bind(View root) {
        return new UploadActionsBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
