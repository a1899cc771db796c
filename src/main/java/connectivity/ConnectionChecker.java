/*
 * Reads the active network on each check call and calls the callback only when that network is
 * connected; offline, or with no active network, nothing is called.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Checks the network and tells its callback when the device is online. */
public final class ConnectionChecker {
    public final ConnectionCallback callback;

    public ConnectionChecker(Context context, ConnectionCallback callback) {
        this.callback = callback;
    }

    public void check(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            callback.onConnected();
        }
    }
}
