/*
 * Reacts to a tab being picked in the home TabLayout. It stores the tab's position in
 * HomeFragment.currentTab and passes the tab's text, under the key Home_fragment_tab, to the
 * fragment's analytics object.
 */
package callbacks;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.home.HomeFragment;

/** Remembers the selected home tab (the pager follows the tab through the mediator) and logs it. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public TabSelectionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // currentTab is static, so every HomeFragment instance reads the same position.
        HomeFragment.currentTab = tab.getPosition();
        Bundle bundle = new Bundle();
        bundle.putString("Home_fragment_tab", String.valueOf(tab.getText()));
        fragment.analytics.a(bundle, "HomeFragment");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
