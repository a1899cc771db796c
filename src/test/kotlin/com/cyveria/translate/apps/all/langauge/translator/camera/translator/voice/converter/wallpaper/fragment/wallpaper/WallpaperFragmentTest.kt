/*
 * Checks the wallpaper screen that opens when MainActivity's wallpaperFragment view is clicked.
 * The test seeds five extra Wallpapers documents into the in-memory Firestore and expects a first
 * page of twelve items, with a thirteenth after scrolling. It then switches lists through the
 * category strip and checks which activities a row tap and the two search views start. Every check
 * waits on the adapter's item count before reading ids, and each started activity is popped in
 * order from the application's shadow.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.fragment.wallpaper

import adapter.WallpapersListAdapter
import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.category.CategorizedWallpaperActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search.SearchActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.until
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The ids the shown list holds once it holds [n]. */
    private fun ids(a: Activity, n: Int): List<String> {
        until { a.findViewById<RecyclerView>(R.id.wallpapers_rv)?.adapter?.itemCount == n }
        return (a.findViewById<RecyclerView>(R.id.wallpapers_rv)!!.adapter as WallpapersListAdapter).wallpapers.map { it.id }
    }

    /** Lays [list] out on a large screen and taps its row [p]. */
    private fun tap(list: RecyclerView, p: Int) {
        // Measuring and laying out at 1080 by 1920 makes the list bind view holders for its
        // visible rows, so findViewHolderForAdapterPosition can return the row to click.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(p)!!.itemView.performClick()
    }

    /**
     * Each call consumes the next start the application recorded, so the calls must follow the
     * order of the starts.
     */
    private fun started() = shadowOf(app).nextStartedActivity.component!!.className

    @Test
    fun stripSwitchesListsThatPageOnAndOpen() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val store = FirebaseFirestore.getInstance().collection("Wallpapers")
        // With noOfLikes running from 4 down to 0, the expected list ends x4 x3 x2 x1, and x0
        // arrives only with the next page.
        for (i in 0..4) store.document("x$i").set(mapOf("id" to "x$i", "noOfDown" to 1L, "noOfLikes" to i.toLong()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.wallpaperFragment)!!.performClick()
        // Twelve items make up the first page, so x0, the thirteenth, must be missing until the
        // list is scrolled.
        assertEquals("w3 w1 w2 w5 w7 w8 w4 w6 x4 x3 x2 x1".split(" "), ids(main, 12))
        main.findViewById<RecyclerView>(R.id.wallpapers_rv)!!.scrollBy(0, 99999)
        assertEquals("x0", ids(main, 13)[12])
        // Strip positions 1 to 3 give filtered wallpaper lists, and position 4 gives a list whose
        // ids are abstract, city and nature. The count to wait for is the number of spaces plus
        // one.
        for ((p, list) in listOf(1 to "w3 w5", 2 to "w4 w7", 3 to "w1 w6", 4 to "abstract city nature")) {
            tap(main.findViewById(R.id.category_rv)!!, p)
            assertEquals(list, ids(main, list.count { it == ' ' } + 1).joinToString(" "))
        }
        // Tapping row 1 of the list shown last must start CategorizedWallpaperActivity, and a
        // fresh build of that activity must then list w2 and w5.
        tap(main.findViewById(R.id.wallpapers_rv)!!, 1)
        assertEquals(CategorizedWallpaperActivity::class.java.name, started())
        assertEquals(listOf("w2", "w5"), ids(Robolectric.buildActivity(CategorizedWallpaperActivity::class.java).setup().get(), 2))
        main.findViewById<View>(R.id.serach)!!.performClick()
        main.findViewById<View>(R.id.search_et)!!.performClick()
        // The search icon and the search field each start SearchActivity, so two starts are popped
        // in turn.
        assertEquals(List(2) { SearchActivity::class.java.name }, List(2) { started() })
    }
}
