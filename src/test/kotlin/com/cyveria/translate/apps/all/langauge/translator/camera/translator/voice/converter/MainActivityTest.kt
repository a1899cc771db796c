package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import ads.AdManager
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
    private val cm get() = app.getSystemService(ConnectivityManager::class.java)

    @Test
    fun drawerNavigationBackAndExitDialog() {
        val m = launchMain()
        val open = { idle(500); m.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); idle(); m.drawerLayout.isDrawerOpen(START) }
        m.binding.drawer.performClick()
        assertTrue(open())
        m.onBackPressed()
        assertFalse(open())
        m.binding.drawer.performClick(); open(); m.binding.drawer.performClick()
        assertFalse(open())
        val at = { idle(); listOf(m.navController.currentDestination!!.id, m.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId) }
        m.findViewById<View>(R.id.wallpaperFragment)!!.performClick()
        assertEquals(List(2) { R.id.wallpaperFragment }, at())
        m.onBackPressed()
        assertEquals(List(2) { R.id.translatorFragment }, at())
        val d = m.exitDialog
        m.onBackPressed()
        assertTrue(d.isShowing)
        d.findViewById<RatingBar>(R.id.ad_stars).rating = 4f
        assertFalse(d.isShowing)
        assertEquals("market://details?id=" + app.packageName, next().dataString)
        d.show(); d.findViewById<View>(R.id.cross).performClick()
        assertEquals(View.VISIBLE, m.constraintAds.visibility)
        shadowOf(cm).setActiveNetworkInfo(null)
        d.show(); d.findViewById<View>(R.id.cross).performClick()
        assertFalse(d.isShowing)
        assertEquals(View.GONE, m.constraintAds.visibility)
        d.show(); d.findViewById<View>(R.id.exit).performClick()
        assertTrue(m.isFinishing)
    }

    @Test
    fun offlineStartShowsWifiDialog() {
        val wifi = app.getSystemService(WifiManager::class.java)
        wifi.isWifiEnabled = false
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        val m = launchMain()
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        d.findViewById<View>(R.id.ok).performClick()
        assertFalse(d.isShowing)
        val i = shadowOf(m).nextStartedActivityForResult
        assertEquals("android.settings.WIFI_SETTINGS", i.intent.action)
        shadowOf(m).receiveResult(i.intent, 0, null)
        assertEquals("Translator App needs Internet to provide services", ShadowToast.getTextOfLatestToast())
        wifi.isWifiEnabled = true; InterstitialManager.ready = false
        shadowOf(m).receiveResult(i.intent, 0, null)
        assertTrue(InterstitialManager.ready)
    }

    @Test
    fun startUpWorkAndAds() {
        SplashScreen.skipAds = true
        val m = launchMain()
        val gone = Robolectric.buildActivity(MainActivity::class.java).setup().destroy().get()
        val work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get()
        assertEquals(1, work.size)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work[0].id)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertEquals(View.GONE, m.constraintAds.visibility)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        // a destroyed screen no longer hears the broadcast
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(m.bannerContainer.visibility, gone.bannerContainer.visibility))
        SplashScreen.skipAds = false
        val n = launchMain()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        assertEquals(View.VISIBLE, n.constraintAds.visibility)
        assertEquals(View.VISIBLE, n.bannerContainer.visibility)
    }

    @Test
    fun drawerButtons() {
        val m = launchMain()
        val s = m.binding.secondbar
        val go = { v: View -> v.performClick(); next() }
        var i = go(s.textButton).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT)!!.contains("store/apps/details?id=" + app.packageName))
        val rate = "details?id=" + app.packageName
        assertEquals("market://$rate", go(s.copyThroughButton).dataString)
        AdManager.clickCount = 1; InterstitialManager.ready = false
        assertNull(go(s.openHistoryButton))
        // the interstitial was shown (and the next one loaded) over the history layout
        assertEquals(listOf(View.VISIBLE, true), listOf(m.rel.visibility, InterstitialManager.ready))
        idle(400)
        assertEquals(HistoryActivity::class.java.name, opened())
        s.openHistoryButton.performClick()
        assertEquals(HistoryActivity::class.java.name, opened())
        for (b in listOf(s.premiumButton, s.removeAdsButton, m.binding.menubar))
            assertEquals(InAppActivity::class.java.name + "sa", go(b).run { component!!.className + getStringExtra("act") })
        s.micButton.performClick()
        assertTrue(m.exitDialog.isShowing)
        s.searchButton.performClick()
        assertEquals(SearchActivity::class.java.name, opened())
        s.voiceButton.performClick()
        var d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.feedback_text).setText("hi")
        i = go(d.findViewById(R.id.send)).getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("mailto:", "hi"), listOf(i.dataString, i.getStringExtra(Intent.EXTRA_TEXT)))
        assertFalse(d.isShowing)
        s.voiceButton.performClick()
        d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(R.id.cross).performClick()
        assertFalse(d.isShowing)
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$rate"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "w"; name = "W" } })
        assertEquals(web.dataString, go(s.copyThroughButton).dataString)
        s.voiceButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send).performClick()
        assertEquals(app.getString(R.string.no_email_clients_installed), ShadowToast.getTextOfLatestToast())
        val dao = DatabaseConnection.getInstance(app).historyDao()
        dao.insert(HistoryItem("English", "Spanish", "hello", "hola", false))
        s.deleteButton.performClick()
        assertEquals(0, dao.getAll().size)
        assertEquals(app.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast())
    }
}
