// Stand-in for the ad loader: loads no ads, so banner containers stay as they are.
package ads;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdLoader {
    private static final AdLoader instance = new AdLoader();

    private AdLoader() {
    }

    public static AdLoader getInstance() {
        return instance;
    }

    /** No ad network: nothing to load. */
    public static void load(Activity activity) {
    }

    /** No banner loads; the container keeps what it holds. */
    public void loadBanner(Activity activity, ViewGroup container, boolean collapsible) {
    }
}
