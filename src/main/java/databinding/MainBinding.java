/*
 * Inflates the main activity layout, whose root is a DrawerLayout, and caches its toolbar views
 * plus a nested binding for the included second bar. The included view is found by its own id and
 * handed to SecondbarBinding.bind, so one view tree feeds both bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout activity_main. */
public final class MainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final ImageView drawer;
    public final TextView toolbarTitle;
    public final TextView menubar;
    public final TextView textReset2;
    public final TextView bannerText2;
    public final SecondbarBinding secondbar;

    private MainBinding(View root) {
        rootView = (DrawerLayout) root;
        drawer = root.findViewById(R.id.drawer);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        menubar = root.findViewById(R.id.menubar);
        textReset2 = root.findViewById(R.id.text_reset2);
        bannerText2 = root.findViewById(R.id.banner_text2);
        // bind receives whatever findViewById returns, so the included view must be found under
        // the secondbar id and be a LinearLayout for SecondbarBinding's cast to pass.
        secondbar = SecondbarBinding.bind(root.findViewById(R.id.secondbar));
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
