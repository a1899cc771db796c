/*
 * Decides once, at construction, whether data collection is enabled, and keeps the context, the
 * publisher and that result as final fields. The constructor first switches to device-protected
 * storage on API 24 and later. It then opens a preference file named by the fixed prefix plus the
 * given name, and asks readDataCollectionEnabled. That method checks the preference first, then
 * the manifest meta-data, and otherwise yields true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public final class DataCollectionConfig {

    public final Context appContext;
    public final boolean dataCollectionEnabled;
    public final Publisher configSource;

    public DataCollectionConfig(Context appContext, String sharedPrefsName, Publisher configSource) {
        // On API 24 and later the preferences live in device-protected storage, which can be read
        // before the user unlocks the device.
        if (Build.VERSION.SDK_INT >= 24) {
            appContext = ContextCompat.createDeviceProtectedStorageContext(appContext);
        }
        this.appContext = appContext;
        SharedPreferences sharedPreferences =
                appContext.getSharedPreferences("com.google.firebase.common.prefs:" + sharedPrefsName, 0);
        this.configSource = configSource;
        // Read only here, so later changes to the preference or manifest are not reflected in this
        // field.
        this.dataCollectionEnabled = readDataCollectionEnabled(appContext, sharedPreferences);
    }

    private static boolean readDataCollectionEnabled(
            Context appContext, SharedPreferences sharedPreferences) {
        // Presence is tested first so that a stored false is honoured, while an absent key falls
        // through to the manifest.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {

            return sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Otherwise fall back on the manifest meta-data.
            try {
                PackageManager pm = appContext.getPackageManager();
                // A missing package throws NameNotFoundException, which is caught so the method
                // ends up returning true.
                if (pm != null) {
                    ApplicationInfo appInfo =
                            pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null
                            && appInfo.metaData != null
                            && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Ignored; the default below applies.
            }
        }
        // No control specified.
        return true;
    }
}
