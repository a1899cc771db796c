/*
 * Builds the explore screen from a list of categories. For each category that has both a picture
 * and a name, it inflates a row with a title, an icon, a spinner, a forward arrow and a horizontal
 * RecyclerView. It asks the view model to load that category's items and observes the category's
 * LiveData, which it takes from the view model's categoryItems map, with a CategoryItemsObserver
 * that fills the row. An exception for one category is logged and that row is skipped, so the
 * other rows still build.
 */
package explore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ExploreViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ExploreItem;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore.ExploreFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreCategoryObserver implements Observer {
    public final ExploreFragment fragment;
    public final LinearLayout container;

    public ExploreCategoryObserver(ExploreFragment exploreFragment, LinearLayout linearLayout) {
        this.fragment = exploreFragment;
        this.container = linearLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = ExploreFragment.initMarker;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.container, "$container");
        // 8 is View.GONE, so the page spinner hides as soon as the category list arrives, before
        // any row has loaded.
        this.fragment.getBinding().progress.setVisibility(8);
        // The iterator is taken outside the try, so a null list throws NullPointerException here
        // and no rows are built.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ExploreItem exploreItem = (ExploreItem) it.next();
            // The try sits inside the loop, so a failure in one category is logged and the loop
            // moves on to the next one.
            try {
                // isAdded comes first because requireActivity throws when the fragment is
                // detached.
                if (this.fragment.isAdded() && this.fragment.requireActivity() != null) {
                    // A category whose picture or name is null or empty gets no row. For example,
                    // a name of "" skips the category without any log.
                    if (!(exploreItem.getPicture() == null || exploreItem.getPicture().length() == 0) && !(exploreItem.getName() == null || exploreItem.getName().length() == 0)) {
                        LayoutInflater from = LayoutInflater.from(this.fragment.requireActivity());
                        View inflate = from.inflate(R.layout.dynamic_layout, (ViewGroup) null);
                        Intrinsics.checkNotNullExpressionValue(inflate, "from(requireActivity())\n…out.dynamic_layout, null)");
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        View findViewById = inflate.findViewById(R.id.title);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "dynamicLayout.findViewById(R.id.title)");
                        TextView textView = (TextView) findViewById;
                        // The title uses the translation keyed by the device's language code, for
                        // example "fr" under a French locale, and falls back to the plain name
                        // when the map lacks that key. A null map throws, and the catch below
                        // skips the row.
                        if (!exploreItem.getTranslatedName().isEmpty() && exploreItem.getTranslatedName().containsKey(Locale.getDefault().getLanguage())) {
                            textView.setText((CharSequence) exploreItem.getTranslatedName().get(Locale.getDefault().getLanguage()));
                        } else {
                            textView.setText(exploreItem.getName());
                        }
                        View findViewById2 = inflate.findViewById(R.id.icon);
                        Intrinsics.checkNotNullExpressionValue(findViewById2, "dynamicLayout.findViewById(R.id.icon)");
                        ImageView imageView = (ImageView) findViewById2;
                        View findViewById3 = inflate.findViewById(R.id.forward);
                        Intrinsics.checkNotNullExpressionValue(findViewById3, "dynamicLayout.findViewById(R.id.forward)");
                        ImageView imageView2 = (ImageView) findViewById3;
                        // Glide.with(fragment) ties the image request to the fragment's lifecycle.
                        RequestManager requestManager = Glide.with(this.fragment);
                        String picture = exploreItem.getPicture();
                        requestManager.getClass();
                        requestManager.load(picture).into(imageView);
                        View findViewById4 = inflate.findViewById(R.id.child_progress);
                        Intrinsics.checkNotNullExpressionValue(findViewById4, "dynamicLayout.findViewById(R.id.child_progress)");
                        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) findViewById4;
                        View findViewById5 = inflate.findViewById(R.id.recycleView);
                        Intrinsics.checkNotNullExpressionValue(findViewById5, "dynamicLayout.findViewById(R.id.recycleView)");
                        RecyclerView recyclerView = (RecyclerView) findViewById5;
                        // 0 is horizontal orientation and false means the layout is not reversed.
                        recyclerView.setLayoutManager(new LinearLayoutManager((Context) this.fragment.requireActivity(), 0, false));
                        ExploreViewModel viewModel = this.fragment.viewModel;
                        // Reading viewModel before it is set throws
                        // UninitializedPropertyAccessException, which the catch below logs, and
                        // the row is dropped.
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        viewModel.loadCategoryItems(exploreItem.getId());
                        ExploreViewModel viewModel2 = this.fragment.viewModel;
                        if (viewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        String id = exploreItem.getId();
                        Intrinsics.checkNotNullParameter(id, "docId");
                        // Get-or-create: the first lookup for an id stores a new MutableLiveData
                        // in categoryItems, and later lookups for the same id return that same
                        // LiveData. Two categories with the same id therefore observe one shared
                        // entry.
                        LiveData liveData = (LiveData) viewModel2.categoryItems.get(id);
                        if (liveData == null) {
                            liveData = new MutableLiveData();
                            viewModel2.categoryItems.put(id, liveData);
                        }
                        // The activity is the lifecycle owner, so this observer stays active until
                        // ExploreFragment removes it when its view is destroyed.
                        liveData.observe(this.fragment.requireActivity(), new CategoryItemsObserver(circularProgressIndicator, this.fragment, recyclerView, imageView2, exploreItem));
                        // The row is added only after every step above succeeds, so a failure
                        // anywhere earlier leaves it out of the container.
                        this.container.addView(inflate);
                    }
                }
            } catch (Exception e) {
                // Only the message is logged, under the tag "TAG"; a null message is logged as the
                // text "null".
                Log.d("TAG", String.valueOf(e.getMessage()));
            }
        }
    }
}
