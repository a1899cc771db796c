/*
 * Inflates activity_in_app and exposes three plan rows (monthly, yearly, lifetime), each with a
 * container, a check image, a title and a price, plus the privacy and continue texts. Every field
 * is looked up once in the constructor from the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

/** View binding of layout activity_in_app. */
public final class ActivityInAppBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout monthly;
    public final LinearLayout yearlyLayout;
    public final LinearLayout lifetime;
    public final ImageView monthlyCheck;
    public final ImageView yearlyCheck;
    public final ImageView lifetimeCheck;
    public final TextView monthlyTitle;
    public final TextView yearlyTitle;
    public final TextView lifetimeTitle;
    public final TextView monthlyPrice;
    public final TextView yearlyPrice;
    public final TextView lifetimePrice;
    public final TextView privacy;
    public final TextView continueButton;

    private ActivityInAppBinding(View root) {
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        rootView = (LinearLayout) root;
        // findViewById returns null for an id absent from this layout, and the field then stays
        // null with no error until it is used.
        monthly = root.findViewById(R.id.monthly);
        yearlyLayout = root.findViewById(R.id.yearly_layout);
        lifetime = root.findViewById(R.id.lifetime);
        monthlyCheck = root.findViewById(R.id.monthly_check);
        yearlyCheck = root.findViewById(R.id.yearly_check);
        lifetimeCheck = root.findViewById(R.id.lifetime_check);
        monthlyTitle = root.findViewById(R.id.monthly_title);
        yearlyTitle = root.findViewById(R.id.yearly_title);
        lifetimeTitle = root.findViewById(R.id.lifetime_title);
        monthlyPrice = root.findViewById(R.id.monthly_price);
        yearlyPrice = root.findViewById(R.id.yearly_price);
        lifetimePrice = root.findViewById(R.id.lifetime_price);
        privacy = root.findViewById(R.id.privacy);
        continueButton = root.findViewById(R.id.continue_button);
    }

    public static ActivityInAppBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied; the caller
        // attaches the root itself, for example by setContentView.
        return new ActivityInAppBinding(inflater.inflate(R.layout.activity_in_app, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
