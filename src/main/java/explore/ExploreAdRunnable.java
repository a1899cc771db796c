/*
 * Runnable that counts one ad click and then opens a category's item list in the explore fragment.
 * It passes along the list and category that were captured when it was built.
 */
package explore;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ExploreItem;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Item;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore.ExploreFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ads.AdManager;

public final class ExploreAdRunnable implements Runnable {

    public final ExploreFragment fragment;

    public final List<Item> items;

    public final ExploreItem categoryItem;

    public ExploreAdRunnable(ExploreFragment exploreFragment, List<Item> list, ExploreItem exploreItem) {
        this.fragment = exploreFragment;
        this.items = list;
        this.categoryItem = exploreItem;
    }

    @Override
    public final void run() {
        int i = ExploreFragment.initMarker;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.categoryItem, "$categoryItem");
        // The counter is a shared static, and the increment is not atomic.
        AdManager.clickCount = AdManager.clickCount + 1;
        // The first argument is null and the source tag is "ad"; the items and category are passed
        // as they were captured.
        this.fragment.showCategoryItems((Object) null, this.items, this.categoryItem, "ad");
    }
}
