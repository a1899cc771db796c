/*
 * Robolectric tests for MainActivity. They cover drawer and back navigation with the exit dialog,
 * the Wi-Fi prompt on an offline start, scheduling of the notification job, and ad visibility
 * after a connectivity broadcast. They also check the intent, dialog or toast behind each drawer
 * button. Started intents are read through next() and opened(). Shared static state
 * (SplashScreen.skipAds, AdManager.clickCount, InterstitialManager.ready) is set mid-test, so the
 * order of steps within each test matters.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import ads.AdManager
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import app.history.HistoryItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search.SearchActivity
import android.widget.RatingBar
import androidx.core.view.GravityCompat.START
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import md.InterstitialManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use fetches the connectivity service from app again.
     */
    private val cm get() = app.getSystemService(ConnectivityManager::class.java)

    @Test
    fun drawerNavigationBackAndExitDialog() {
        val main = launchMain()
        // Lets time pass, draws the whole window once into a 1×1 bitmap and idles again before
        // reading whether the start drawer is open.
        val open = { idle(500); main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); idle(); main.drawerLayout.isDrawerOpen(START) }
        main.binding.drawer.performClick()
        assertTrue(open())
        // Back closes an open drawer before doing anything else.
        main.onBackPressed()
        assertFalse(open())
        // A second click on the drawer button closes it again.
        main.binding.drawer.performClick(); open(); main.binding.drawer.performClick()
        assertFalse(open())
        // Pairs the nav destination with the bottom bar's selected item, which must always match.
        val at = { idle(); listOf(main.navController.currentDestination!!.id, main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId) }
        main.findViewById<View>(R.id.wallpaperFragment)!!.performClick()
        assertEquals(List(2) { R.id.wallpaperFragment }, at())
        main.onBackPressed()
        // Back from another tab returns to the translator instead of leaving.
        assertEquals(List(2) { R.id.translatorFragment }, at())
        val dialog = main.exitDialog
        // Back on the translator opens the exit dialog.
        main.onBackPressed()
        assertTrue(dialog.isShowing)
        // A 4-star rating closes the dialog and opens this package's store page.
        dialog.findViewById<RatingBar>(R.id.ad_stars).rating = 4f
        assertFalse(dialog.isShowing)
        assertEquals("market://details?id=" + app.packageName, next().dataString)
        dialog.show(); dialog.findViewById<View>(R.id.cross).performClick()
        // Closing with the cross while online shows the ads area.
        assertEquals(View.VISIBLE, main.constraintAds.visibility)
        // With no active network, the same cross hides the ads area.
        shadowOf(cm).setActiveNetworkInfo(null)
        dialog.show(); dialog.findViewById<View>(R.id.cross).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, main.constraintAds.visibility)
        dialog.show(); dialog.findViewById<View>(R.id.exit).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun offlineStartShowsWifiDialog() {
        val wifi = app.getSystemService(WifiManager::class.java)
        // Wi-Fi off plus no mobile network makes the start count as offline.
        wifi.isWifiEnabled = false
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        val main = launchMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ok).performClick()
        assertFalse(dialog.isShowing)
        // OK opens Wi-Fi settings and waits for a result.
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.settings.WIFI_SETTINGS", settings.intent.action)
        // Coming back still offline shows the internet toast.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Translator App needs Internet to provide services", ShadowToast.getTextOfLatestToast())
        // With Wi-Fi back on, returning from settings loads an interstitial, turning ready to
        // true.
        wifi.isWifiEnabled = true; InterstitialManager.ready = false
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertTrue(InterstitialManager.ready)
    }

    @Test
    fun startUpWorkAndAds() {
        // skipAds makes the first screen start without ads.
        SplashScreen.skipAds = true
        val main = launchMain()
        // A second MainActivity, created and destroyed at once, shows that destroyed screens stop
        // listening.
        val gone = Robolectric.buildActivity(MainActivity::class.java).setup().destroy().get()
        val work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get()
        // Two starts still leave one job tagged with the worker's class name.
        assertEquals(1, work.size)
        // Marking the period delay as met runs the worker, which posts one notification.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work[0].id)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertEquals(View.GONE, main.constraintAds.visibility)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        // a destroyed screen no longer hears the broadcast
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(main.bannerContainer.visibility, gone.bannerContainer.visibility))
        // With ads allowed again, a connectivity broadcast shows both the ads area and the banner.
        SplashScreen.skipAds = false
        val withAds = launchMain()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        assertEquals(View.VISIBLE, withAds.constraintAds.visibility)
        assertEquals(View.VISIBLE, withAds.bannerContainer.visibility)
    }

    @Test
    fun drawerButtons() {
        val main = launchMain()
        val s = main.binding.secondbar
        // Clicks a view and returns the next started intent, or null if none started.
        val go = { v: View -> v.performClick(); next() }
        // The share button wraps a send intent in a chooser, and the inner text carries this
        // package's store link.
        var intent = go(s.textButton).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("store/apps/details?id=" + app.packageName))
        val rate = "details?id=" + app.packageName
        assertEquals("market://$rate", go(s.copyThroughButton).dataString)
        AdManager.clickCount = 1; InterstitialManager.ready = false
        // With one recorded click and no interstitial ready, the history click starts nothing at
        // once.
        assertNull(go(s.openHistoryButton))
        // the interstitial was shown (and the next one loaded) over the history layout
        assertEquals(listOf(View.VISIBLE, true), listOf(main.rel.visibility, InterstitialManager.ready))
        // Once time passes, the history screen opens.
        idle(400)
        assertEquals(HistoryActivity::class.java.name, opened())
        s.openHistoryButton.performClick()
        assertEquals(HistoryActivity::class.java.name, opened())
        for (b in listOf(s.premiumButton, s.removeAdsButton, main.binding.menubar))
            // Premium, remove-ads and the menu bar all start InAppActivity with act set to sa.
            assertEquals(InAppActivity::class.java.name + "sa", go(b).run { component!!.className + getStringExtra("act") })
        // In the drawer, the mic button opens the exit dialog.
        s.micButton.performClick()
        assertTrue(main.exitDialog.isShowing)
        s.searchButton.performClick()
        assertEquals(SearchActivity::class.java.name, opened())
        // The voice button opens a feedback dialog. Send wraps a mailto intent carrying the typed
        // text in a chooser and closes the dialog.
        s.voiceButton.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.feedback_text).setText("hi")
        intent = go(dialog.findViewById(R.id.send)).getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("mailto:", "hi"), listOf(intent.dataString, intent.getStringExtra(Intent.EXTRA_TEXT)))
        assertFalse(dialog.isShowing)
        s.voiceButton.performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cross).performClick()
        assertFalse(dialog.isShowing)
        // From here unresolvable intents fail, so once only the web page has a handler, the rating
        // button opens that page instead.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$rate"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "w"; name = "W" } })
        assertEquals(web.dataString, go(s.copyThroughButton).dataString)
        s.voiceButton.performClick()
        // With no email handler, send shows a toast instead.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send).performClick()
        assertEquals(app.getString(R.string.no_email_clients_installed), ShadowToast.getTextOfLatestToast())
        val dao = DatabaseConnection.getInstance(app).historyDao()
        dao.insert(HistoryItem("English", "Spanish", "hello", "hola", false))
        // Delete empties the whole history table and confirms with a toast.
        s.deleteButton.performClick()
        assertEquals(0, dao.getAll().size)
        assertEquals(app.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast())
    }
}
