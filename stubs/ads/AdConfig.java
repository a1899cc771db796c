// Stand-in for the ad network's configuration: ads are on, and there is nothing to set up.
package ads;

import android.content.Context;

public final class AdConfig {
    public static boolean enabled = true;

    public AdConfig(Context context) {
    }

    /** No ad network is contacted. */
    public void initialize(Context context) {
    }
}
