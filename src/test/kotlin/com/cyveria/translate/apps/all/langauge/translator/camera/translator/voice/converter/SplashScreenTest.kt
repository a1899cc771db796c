/*
 * Drives the splash screen's get started button under Robolectric and checks the flow it expects:
 * an analytics event, one notification permission request, the prepare screen on every later
 * launch, and the prepare screen opening the main screen after one second. If the user leaves the
 * prepare screen early, the main screen must open only once they return. It relies on the shared
 * helpers app, idle, next and opened.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.rentetra.localization.PrepareActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    @Test
    fun getStartedAsksOnceThenOpensPrepareThenMain() {
        // Each call builds a fresh SplashScreen, runs it through setup (create, start, resume) and
        // clicks get started, so each call is one launch.
        val start = { Robolectric.buildActivity(SplashScreen::class.java).setup().get().also { it.findViewById<View>(R.id.get_started)!!.performClick() } }
        val splash = start()
        assertEquals("SplashScreen", FirebaseAnalytics.getInstance(app).events.last().first)
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), shadowOf(splash).lastRequestedPermission.requestedPermissions)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().action)
        // A denied answer must still lead on to the prepare screen and must stop later launches
        // from asking again.
        splash.onRequestPermissionsResult(splash.notificationRequestCode, arrayOf(POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        // second launch stores the skip, the third reads it back
        for (n in 1..3) {
            // Each pass takes one started activity off the queue. Pass 1 takes the one started
            // after the denial, and passes 2 and 3 take those from the relaunch made in the pass
            // before.
            assertEquals(PrepareActivity::class.java.name, opened())
            if (n < 3) assertNull(shadowOf(start()).lastRequestedPermission)
        }
        val prepare = Robolectric.buildActivity(PrepareActivity::class.java).setup()
        // At 900 ms nothing has started yet, and the next 100 ms reaches the one-second mark at
        // which the main screen must open.
        idle(900)
        assertNull(next())
        idle(100)
        assertEquals(MainActivity::class.java.name, opened())
        assertTrue(prepare.get().isFinishing)
        // left within the second: not pulled back, and opened again on return
        val leftEarly = Robolectric.buildActivity(PrepareActivity::class.java).setup()
        // It is stopped halfway through the delay, and a further full second while hidden must
        // start nothing.
        idle(500); leftEarly.pause().stop(); idle(1000)
        assertNull(next())
        leftEarly.restart().start().resume(); idle(1000)
        assertEquals(MainActivity::class.java.name, opened())
    }
}
