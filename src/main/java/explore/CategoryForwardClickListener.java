/*
 * Handles a tap on a category row's forward arrow by opening the full item list for that category.
 * The ad path asks HomeActivity to show an ad and posts the same fragment, items and category to a
 * runnable 400 ms later; the other path opens the list at once.
 */
package explore;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ExploreItem;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Item;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore.ExploreFragment;

import java.util.List;

import ads.AdManager;

/**
 * The forward arrow of a category row: shows all the category's items, every other time behind an
 * interstitial ad.
 */
public final class CategoryForwardClickListener implements View.OnClickListener {
    /**
     * Kept so the ad path can hand the same three values to the delayed runnable.
     */
    public final ExploreFragment fragment;
    public final List<Item> items;
    public final ExploreItem categoryItem;

    public CategoryForwardClickListener(ExploreFragment exploreFragment, List<Item> list, ExploreItem exploreItem) {
        this.fragment = exploreFragment;
        this.items = list;
        this.categoryItem = exploreItem;
    }

    @Override
    public final void onClick(View view) {
        // All three checks must pass for the ad path; with ads off, ads skipped or an odd click
        // count the list opens at once. For example clickCount 0 takes the ad path, while
        // clickCount 1 takes the direct path and resets the count to 0; this class never
        // increments the count.
        if (AdManager.adsEnabled && !SplashScreen.skipAds && AdManager.clickCount % 2 == 0) {
            ((HomeActivity) this.fragment.requireActivity()).showAd();
            // The runnable runs on the main thread 400 ms after the tap, not when the ad closes,
            // and the click handler returns immediately.
            new Handler(Looper.getMainLooper()).postDelayed(new ExploreAdRunnable(this.fragment, this.items, this.categoryItem), 400L);
        } else {
            AdManager.clickCount = 0;
            this.fragment.showCategoryItems(null, this.items, this.categoryItem, "");
        }
    }
}
