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
        SearchActivity.hasSearched = false
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val b = a.binding
        b.searchButton.performClick()
        assertEquals("Search something!!!", ShadowToast.getTextOfLatestToast())
        for ((q, ids) in listOf("Night" to "[w2, w5]", "ocean" to "[w3]")) {
            b.searchInput.setText(q)
            b.searchButton.performClick()
            assertEquals(listOf(VISIBLE, GONE, 0), listOf(b.progress.visibility, b.history.visibility, a.results.size))
            until { b.progress.visibility == GONE }
            assertEquals(ids, a.results.map { it.id }.toString())
        }
        SearchActivity.hasSearched = false
        val h = Robolectric.buildActivity(SearchActivity::class.java).setup().get().binding.history
        assertEquals(listOf("ocean", "Night"), List(h.childCount) { (h.getChildAt(it) as Chip).text.toString() })
    }
}
