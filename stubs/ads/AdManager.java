// Stand-in for the interstitial ad manager: its load finds an empty ad at once; it shows nothing.
package ads;

import android.app.Activity;

import md.InterstitialManager;

public final class AdManager {
    public static boolean adsEnabled = true;
    /** Actions counted towards the every-other-click interstitial. */
    public static int clickCount;

    private AdManager() {
    }

    public static void load(Activity activity) {
        InterstitialManager.ready = true;
    }
}
