/*
 * Top-level helpers shared by several tests: app is the sandbox's application, idle advances the
 * main looper's clock, next and opened consume the next started activity, and launchMain builds
 * MainActivity with a test WorkManager.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Shared by the splash, main, premium and translator home tests.
val app get() = RuntimeEnvironment.getApplication()!!
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
fun next() = shadowOf(app).nextStartedActivity
fun opened() = next().component!!.className
fun launchMain(): MainActivity {
    WorkManagerTestInitHelper.initializeTestWorkManager(app)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}
