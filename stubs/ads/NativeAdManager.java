// Stand-in for the native ad manager: loads no native ad, so the container stays as it is.
package ads;

import android.app.Activity;
import android.view.ViewGroup;

public final class NativeAdManager {
    private static final NativeAdManager instance = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return instance;
    }

    public void loadNativeAd(Activity activity, ViewGroup container, boolean large) {
    }
}
