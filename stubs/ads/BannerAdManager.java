// Stand-in for the banner ad manager: loads no banner, so the container stays as it is.
package ads;

import android.app.Activity;
import android.view.ViewGroup;

public final class BannerAdManager {
    public static BannerAdManager instance;

    public void loadBanner(Activity activity, ViewGroup container) {
    }
}
