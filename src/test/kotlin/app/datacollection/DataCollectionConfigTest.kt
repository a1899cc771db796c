/*
 * Checks how DataCollectionConfig, for app name "app", decides dataCollectionEnabled: a stored
 * preference beats the manifest meta-data flag, which beats the default of true.
 */
package app.datacollection

import android.content.Context
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataCollectionConfigTest {
    private val context = RuntimeEnvironment.getApplication()
    private val key = "firebase_data_collection_default_enabled"

    /**
     * A new config is built on each call, so each assertion reads the current manifest and
     * preferences.
     */
    private fun enabled() = DataCollectionConfig(context, "app", null).dataCollectionEnabled

    @Test
    fun preferenceWinsOverManifestWhichWinsOverDefault() {
        assertEquals(true, enabled())
        // Robolectric's shadow lets the test replace the package's manifest meta-data in place.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putBoolean(key, false) }
        assertEquals(false, enabled())
        // The preferences file lives in device-protected storage, and its name ends with the app
        // name passed to the config.
        val prefs = context.createDeviceProtectedStorageContext()
            .getSharedPreferences("com.google.firebase.common.prefs:app", Context.MODE_PRIVATE)
        // commit writes synchronously, so the next read sees the value.
        prefs.edit().putBoolean(key, true).commit()
        assertEquals(true, enabled())
        prefs.edit().putBoolean(key, false).commit()
        assertEquals(false, enabled())
    }
}
