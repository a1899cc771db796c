/*
 * Inflates activity_preview_wallpaper for PreviewWallPaperActivity, which reaches the picture,
 * favourite heart, info row, apply text and related-wallpaper grid through these fields. The views
 * are looked up once when the binding is constructed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout activity_preview_wallpaper. */
public final class ActivityPreviewWallpaperBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView wallpaperImage;
    public final LinearLayout infoLayout;
    public final ImageView fabIcon;
    public final ImageView favoriteIcon;
    public final TextView setImg;
    public final RecyclerView relatedRv;

    private ActivityPreviewWallpaperBinding(View root) {
        // Throws ClassCastException if the layout root is not a LinearLayout.
        rootView = (LinearLayout) root;
        wallpaperImage = root.findViewById(R.id.wallpaper_image);
        infoLayout = root.findViewById(R.id.info_layout);
        fabIcon = root.findViewById(R.id.fab_icon);
        favoriteIcon = root.findViewById(R.id.favorite_icon);
        setImg = root.findViewById(R.id.set_img);
        // PreviewWallPaperActivity gives this list a three-column grid and fills it with
        // wallpapers that share the current one's tags.
        relatedRv = root.findViewById(R.id.related_rv);
    }

    public static ActivityPreviewWallpaperBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the activity then passes the root to setContentView.
        return new ActivityPreviewWallpaperBinding(inflater.inflate(R.layout.activity_preview_wallpaper, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
