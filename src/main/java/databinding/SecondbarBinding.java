/*
 * Wraps an already inflated second bar, reached through an include in another layout, and caches
 * its nine buttons. It has no inflate method: bind takes the view the outer binding found and runs
 * the private constructor on it, so both bindings share that one view tree.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout secondbar (included). */
public final class SecondbarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView searchButton;
    public final TextView micButton;
    public final TextView textButton;
    public final TextView voiceButton;
    public final TextView copyThroughButton;
    public final TextView openHistoryButton;
    public final TextView deleteButton;
    public final TextView premiumButton;
    public final TextView removeAdsButton;

    private SecondbarBinding(View root) {
        // The view passed to bind must be a LinearLayout; another type fails this cast, and a null
        // view fails at the first lookup with NullPointerException.
        rootView = (LinearLayout) root;
        searchButton = root.findViewById(R.id.search_button);
        micButton = root.findViewById(R.id.mic_button);
        textButton = root.findViewById(R.id.text_button);
        voiceButton = root.findViewById(R.id.voice_button);
        copyThroughButton = root.findViewById(R.id.copy_through_button);
        openHistoryButton = root.findViewById(R.id.open_history_button);
        deleteButton = root.findViewById(R.id.delete_button);
        premiumButton = root.findViewById(R.id.premium_button);
        removeAdsButton = root.findViewById(R.id.remove_ads_button);
    }

    public static SecondbarBinding bind(View root) {
        return new SecondbarBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
