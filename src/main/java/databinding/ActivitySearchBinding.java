/*
 * Inflates activity_search for SearchActivity and exposes the query input, search button, history
 * chip group, result grid and progress bar, each looked up once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.google.android.material.chip.ChipGroup;

/** View binding of layout activity_search. */
public final class ActivitySearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText searchInput;
    public final TextView searchButton;
    /**
     * SearchActivity adds one Chip per stored query here and hides the group when it restores a
     * search.
     */
    public final ChipGroup history;
    public final RecyclerView resultsRv;
    /**
     * Shown while a restored search loads and hidden when the first result page arrives.
     */
    public final ProgressBar progress;

    private ActivitySearchBinding(View root) {
        rootView = (LinearLayout) root;
        searchInput = root.findViewById(R.id.search_input);
        searchButton = root.findViewById(R.id.search_button);
        history = root.findViewById(R.id.history);
        resultsRv = root.findViewById(R.id.results_rv);
        progress = root.findViewById(R.id.progress);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
