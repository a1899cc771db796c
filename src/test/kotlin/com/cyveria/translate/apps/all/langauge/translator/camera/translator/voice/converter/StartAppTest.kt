/*
 * Walks the app as a user would, from the splash screen through each reachable screen in one
 * Robolectric test with native graphics, and saves a numbered PNG of every screen. Each step
 * clicks a control and then hands the resulting activity to shot. opened turns the next started
 * intent into a live activity, and row finds a list by its adapter's type and forces layout so
 * that a row view exists. The shots counter keeps the file prefixes in visiting order. The local
 * test servers are started before the class runs, so screens that fetch data have something to
 * talk to.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.CategoryAdapter
import adapter.WallpapersListAdapter
import androidx.navigation.Navigation
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: launches the app from SplashScreen as a user would and saves each screen it
 * opens to target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    companion object {
        /**
         * Runs once before any test in the class, and TestServers itself does the work only once
         * per JVM.
         */
        @BeforeClass @JvmStatic
        fun startServers() = TestServers.start()
    }

    /**
     * Incremented before use, so the first saved file is 01-splash.png.
     */
    private var shots = 0

    private fun shot(activity: Activity, name: String) {
        // Lets 300 ms of pending main-looper work run so the views are laid out before they are
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val view = activity.window.decorView
        // The bitmap takes the decor view's current size, so the view must already have a non-zero
        // width and height, or createBitmap throws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap)) // twice: the first draw lets settling animations (the drawer) finish
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // For example, the third shot named premium becomes target/screens/03-premium.png,
        // relative to the working directory.
        File("target/screens/%02d-%s.png".format(++shots, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The screen the last click started, after the interstitial's 400 ms delay. */
    @Suppress("UNCHECKED_CAST")
    private fun opened(): Activity {
        // 500 ms of looper time covers the 400 ms delay. nextStartedActivity removes the intent
        // from the queue, so each call consumes exactly one started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Builds the started class from the intent's component name and passes the intent on so
        // its extras reach the new screen. An intent without a component fails at the !!.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Row [position] of the main screen's list whose adapter is of type [adapter]. */
    private fun row(activity: Activity, adapter: Class<*>, position: Int = 0): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Depth-first search in child order: it returns the view itself if it is a RecyclerView
        // whose adapter matches, otherwise the first match found under its children.
        fun find(v: View): RecyclerView? = (v as? RecyclerView)?.takeIf { adapter.isInstance(it.adapter) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(activity.window.decorView)!!
        // Forcing an exact 1080x1920 measure and layout makes the list bind its view holders;
        // without it the holder lookup below can come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun startsAndOpensEveryScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Sets up the test WorkManager before any screen is built, the same way launchMain does.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // With notifications granted up front, the get started click goes on without the
        // permission request that SplashScreenTest exercises.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shot(splash, "splash")
        splash.findViewById<View>(R.id.get_started)!!.performClick()
        shot(opened(), "prepare")
        // The prepare screen starts the main screen after one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = opened() as MainActivity
        shot(main, "translator")
        // Stands in for returning to the main screen: it pauses and resumes main through
        // instrumentation without finishing the screens opened from it.
        val back = { getInstrumentation().callActivityOnPause(main); getInstrumentation().callActivityOnResume(main) }
        main.binding.drawer.performClick()
        shot(main, "drawer")
        main.binding.secondbar.premiumButton.performClick()
        shot(opened(), "premium")
        main.binding.secondbar.openHistoryButton.performClick()
        shot(opened(), "history")
        var home: Activity? = null
        // home is replaced on every pass, so only the last screen, pronounce, is used for the
        // navigation below.
        for ((button, name) in listOf(R.id.text_translate to "translate", R.id.chat_translate to "conversation",
                R.id.dictionary_translate to "dictionary", R.id.pronounce_translate to "pronounce")) {
            main.findViewById<View>(button)!!.performClick()
            home = opened()
            shot(home, name)
        }
        // Each navigate pushes one destination onto the same host's back stack, and shot captures
        // the whole window each time.
        val nav = Navigation.findNavController(home!!, R.id.nav_host_fragment)
        for ((destination, name) in listOf(R.id.uploadFileFragment to "pdf", R.id.pdfTranslationFragment to "pdf-translation",
                R.id.exploreFragment to "explore", R.id.aiChatFragment to "ai-chat", R.id.languagePickerFragment to "languages")) {
            nav.navigate(destination)
            shot(home, name)
        }
        // Brings main back to the resumed state before its wallpaper controls are clicked.
        back()
        main.findViewById<View>(R.id.wallpaperFragment)!!.performClick()
        shot(main, "wallpapers")
        main.findViewById<View>(R.id.global_search)!!.performClick()
        shot(opened(), "wallpaper-search")
        row(main, WallpapersListAdapter::class.java).performClick()
        shot(opened(), "wallpaper-preview")
        // Row 4 of the category list is clicked, then the wallpaper list is searched for again
        // rather than reusing the view found earlier.
        row(main, CategoryAdapter::class.java, 4).performClick()
        row(main, WallpapersListAdapter::class.java).performClick()
        shot(opened(), "wallpaper-category")
    }
}
