package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.PreferenceStore
import app.listeners.SplashClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.rentetra.localization.PrepareActivity

/**
 * Launcher: counts the launch, reads the stored premium state, and opens the next screen from
 * "get started" (SplashClickListener kind 1).
 */
class SplashScreen : AppCompatActivity() {

    companion object {
        @JvmField
        var isFirstRun = false

        /** Premium as PreferenceStore holds it, read at every start. */
        @JvmField
        var isPremiumUser = false

        /** Ads are skipped for premium users. */
        @JvmField
        var skipAds = false

        /** Set when an app-open ad was shown at start; the ad stand-in shows none. */
        @JvmField
        var splashAdShown = false
    }

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField
    var preferenceStore: PreferenceStore? = null
    @JvmField
    var skipNotificationPrompt = false
    @JvmField
    val notificationRequestCode = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val store = PreferenceStore(this)
        preferenceStore = store
        val launchCount = store.sharedPreferences.getInt(store.launchCountKey, 0) + 1
        store.editor.putInt(store.launchCountKey, launchCount).commit()
        isFirstRun = launchCount == 1
        isPremiumUser = store.isPremium()
        skipAds = isPremiumUser
        findViewById<View>(R.id.get_started)!!.setOnClickListener(SplashClickListener(this, 1))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted or not, the answer leads on to the next screen.
        if (requestCode == notificationRequestCode) {
            openNextScreen()
        }
    }

    fun openNextScreen() {
        startActivity(Intent(this, PrepareActivity::class.java))
        finish()
    }
}
