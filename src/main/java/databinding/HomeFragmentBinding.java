/*
 * Inflates the home layout with no parent and caches the TabLayout and ViewPager2 it holds;
 * getRoot returns the LinearLayout root that the caller attaches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout home_fragment. */
public final class HomeFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private HomeFragmentBinding(View root) {
        rootView = (LinearLayout) root;
        tabLayout = root.findViewById(R.id.tab_layout);
        // The pager shows nothing until a caller gives it an adapter; this class only finds the
        // view.
        viewPager = root.findViewById(R.id.view_pager);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        return new HomeFragmentBinding(inflater.inflate(R.layout.home_fragment, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
