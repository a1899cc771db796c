/*
 * Drives SearchActivity under Robolectric through an empty search, which must only raise a toast,
 * and then two tag searches. It then builds a fresh activity to check that both queries were kept
 * as history chips, newest first.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search

import android.view.View.GONE
import android.view.View.VISIBLE
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.until
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun searchesTagsAndKeepsHistory() {
        // hasSearched is static, so it outlives each activity; it is set to false before each
        // build so both activities start from the same state.
        SearchActivity.hasSearched = false
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val b = activity.binding
        b.searchButton.performClick()
        assertEquals("Search something!!!", ShadowToast.getTextOfLatestToast())
        for ((query, ids) in listOf("Night" to "[w2, w5]", "ocean" to "[w3]")) {
            b.searchInput.setText(query)
            b.searchButton.performClick()
            // Right after the click the search is still running: progress shows, history is hidden
            // and no results are held yet.
            assertEquals(listOf(VISIBLE, GONE, 0), listOf(b.progress.visibility, b.history.visibility, activity.results.size))
            until { b.progress.visibility == GONE }
            assertEquals(ids, activity.results.map { it.id }.toString())
        }
        SearchActivity.hasSearched = false
        val history = Robolectric.buildActivity(SearchActivity::class.java).setup().get().binding.history
        // The second activity reads the stored queries back, and "ocean", searched last, must come
        // first.
        assertEquals(listOf("ocean", "Night"), List(history.childCount) { (history.getChildAt(it) as Chip).text.toString() })
    }
}
