/*
 * Inflates the wallpaper screen with no parent and caches its search field, the serach view beside
 * it and the category list; getRoot returns the LinearLayout root that the caller attaches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout fragment_wallpaper. */
public final class FragmentWallpaperBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText searchEt;
    public final TextView serach;
    public final RecyclerView categoryRv;

    private FragmentWallpaperBinding(View root) {
        rootView = (LinearLayout) root;
        searchEt = root.findViewById(R.id.search_et);
        serach = root.findViewById(R.id.serach);
        // This RecyclerView shows nothing until its caller gives it an adapter and a layout
        // manager; this class only finds the view.
        categoryRv = root.findViewById(R.id.category_rv);
    }

    public static FragmentWallpaperBinding inflate(LayoutInflater inflater) {
        return new FragmentWallpaperBinding(inflater.inflate(R.layout.fragment_wallpaper, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
