// Stand-in for the rewarded ad: shows nothing and reports at once that the ad was watched.
package ads;

import android.app.Activity;

public final class RewardedAdManager {
    private RewardedAdManager() {
    }

    public static void show(Activity activity, TranslateActionListener listener) {
        listener.onCompleted();
    }
}
