/*
 * Wraps an already inflated content_home view instead of inflating one: ActivityHomeBinding passes
 * in the content_layout view, and this binding looks up its toolbar and bottom navigation.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout content_home (included). */
public final class ContentHomeBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Toolbar topBar;
    public final BottomNavigationView bottomNavigation;

    private ContentHomeBinding(View root) {
        // Throws ClassCastException unless the view passed in is a RelativeLayout.
        rootView = (RelativeLayout) root;
        topBar = root.findViewById(R.id.top_bar);
        bottomNavigation = root.findViewById(R.id.bottomNavigation);
    }

    /**
     * Looks views up inside the given root, so it must be passed the included layout's root view.
     */
    public static ContentHomeBinding bind(View root) {
        return new ContentHomeBinding(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
