/*
 * Shows a full-screen preparing layout that draws under a transparent status bar and, about one
 * second after each resume, opens MainActivity and finishes itself.
 */
package com.rentetra.localization

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R

class PrepareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare)

        val rootView = findViewById<RelativeLayout>(R.id.rootView);
        if (rootView != null) {
            // System bar insets become padding on the root, so content is not hidden behind bars
            // that the window draws under.
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                view.setPadding(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom

                )
                // Consuming the insets stops them from reaching child views, which would otherwise
                // pad a second time.
                insets.consumeSystemWindowInsets()
            }
        }
        setWindowFlag()

    }


    override fun onResume() {
        super.onResume()
        // Handler() binds to this thread's looper, here the main thread, so the delayed block runs
        // on the UI thread.
        Handler().postDelayed({
            // Only while this screen is still shown (a user who left in that second is not
            // pulled back); it is then done, so back from MainActivity leaves the app.
            if (!isFinishing && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                finish()
            }
        }, 1000)
    }

    private fun setWindowFlag() {
        val window = window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Lets the layout extend under the status bar and requests dark status bar icons; with
            // the transparent colour below, the layout's own background shows through.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }


    }
}
