/*
 * Fills one category row on the explore screen when that category's item list arrives. The
 * observer hides the row's spinner. If the fragment is still attached, it shows the items in the
 * row's RecyclerView through a CategoryAdapter. It then points the row's forward arrow at the same
 * list, so a later click works with the most recent update.
 */
package explore;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ExploreItem;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Item;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore.ExploreFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import adapter.CategoryAdapter;

public final class CategoryItemsObserver implements Observer {
    public final CircularProgressIndicator progress;
    public final ExploreFragment fragment;
    public final RecyclerView recyclerView;
    public final ImageView forward;
    public final ExploreItem categoryItem;

    public CategoryItemsObserver(CircularProgressIndicator circularProgressIndicator, ExploreFragment exploreFragment, RecyclerView recyclerView, ImageView imageView, ExploreItem exploreItem) {
        this.progress = circularProgressIndicator;
        this.fragment = exploreFragment;
        this.recyclerView = recyclerView;
        this.forward = imageView;
        this.categoryItem = exploreItem;
    }

    @Override
    public final void onChanged(Object obj) {
        List<Item> list = (List) obj;
        int i = ExploreFragment.initMarker;
        // Each captured reference must be non-null; checkNotNullParameter throws and names the
        // first one that is null.
        Intrinsics.checkNotNullParameter(this.progress, "$progress");
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.recyclerView, "$recyclerView");
        Intrinsics.checkNotNullParameter(this.forward, "$forward");
        Intrinsics.checkNotNullParameter(this.categoryItem, "$categoryItem");
        // 8 is View.GONE, so the spinner disappears on every update, including an empty list.
        this.progress.setVisibility(8);
        // isAdded is tested first because requireActivity throws IllegalStateException when the
        // fragment has no activity, so the adapter is only set while the fragment is attached.
        if (this.fragment.isAdded() && this.fragment.requireActivity() != null) {
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Intrinsics.checkNotNullExpressionValue(list, "list");
            // Each update replaces the adapter with a new one over the new list, and clicks on an
            // item go to the fragment's ItemClickListener for this category.
            this.recyclerView.setAdapter(new CategoryAdapter(requireActivity, list, new ExploreFragment.ItemClickListener(this.fragment, this.categoryItem)));
        }
        // This runs even when the fragment is detached, so the arrow always holds the latest list.
        // Unlike the adapter branch, the list is not null-checked here.
        this.forward.setOnClickListener(new CategoryForwardClickListener(this.fragment, list, this.categoryItem));
    }
}
