package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Titles the home tabs by position; the titles must be in the pager's page order. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final CharSequence[] titles;

    public TabTitleStrategy(CharSequence[] titles) {
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }
}
