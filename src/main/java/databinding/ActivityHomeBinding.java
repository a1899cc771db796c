/*
 * Inflates activity_home with no parent, keeps its FrameLayout root and binds the included
 * content_home through ContentHomeBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout activity_home. */
public final class ActivityHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ContentHomeBinding contentLayout;

    private ActivityHomeBinding(View root) {
        rootView = (FrameLayout) root;
        // If content_layout is missing, ContentHomeBinding gets null, and its findViewById call
        // then throws NullPointerException.
        contentLayout = ContentHomeBinding.bind(root.findViewById(R.id.content_layout));
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
