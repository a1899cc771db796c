/*
 * Inflates the explore layout and caches its remaining-count text, progress bar and container.
 * inflate builds the tree using the given parent's layout params without attaching it, and getRoot
 * returns the LinearLayout root for the caller to place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout fragment_explore. */
public final class FragmentExploreBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView remaining;
    public final ProgressBar progress;
    public final LinearLayout container;

    private FragmentExploreBinding(View root) {
        rootView = (LinearLayout) root;
        remaining = root.findViewById(R.id.remaining);
        progress = root.findViewById(R.id.progress);
        container = root.findViewById(R.id.container);
    }

    public static FragmentExploreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is never attached here, so the caller must add getRoot() to a parent itself.
        return new FragmentExploreBinding(inflater.inflate(R.layout.fragment_explore, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
