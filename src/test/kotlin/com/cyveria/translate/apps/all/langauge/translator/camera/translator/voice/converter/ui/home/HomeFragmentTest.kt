/*
 * Checks the home screen's four-tab pager: the tab that home(n) opens on, the tab kept after a
 * trip to the language picker and back, and pages that keep their state across that trip. Both
 * tests read the static HomeFragment.currentTab and tabLayout. For that reason the first test
 * resets currentTab to -1, so a value left by an earlier test cannot leak in.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.home

import android.view.View
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.*
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat.ChatFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * The nav host's current fragment, cast to HomeFragment; the cast throws if another screen is
     * shown.
     */
    private fun homeFragment(activity: HomeActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as HomeFragment

    @Test
    fun opensNamedTabAndReturnsToChatAfterPicker() {
        HomeFragment.currentTab = -1
        val activity = home(1)
        // Snapshot of the pager item, the selected tab and the static currentTab. currentTab stays
        // -1 right after launch and only reads 1 once the picker round trip is done.
        val tabs = { homeFragment(activity).binding.run { listOf(viewPager.currentItem, tabLayout.selectedTabPosition, HomeFragment.currentTab) } }
        assertEquals(listOf(1, 1, -1), tabs())
        // Swiping is off, so pages change only through the tab layout.
        assertEquals(false, homeFragment(activity).binding.viewPager.isUserInputEnabled)
        assertEquals(listOf(R.string.translate_title, R.string.chat, R.string.dictionary, R.string.pronounce_title).map(activity::getString),
            (0..3).map { HomeFragment.tabLayout.getTabAt(it)!!.text })
        activity.page<androidx.fragment.app.Fragment>(1).requireView().findViewById<View>(R.id.first_language_button)!!.performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(listOf(1, 1, 1), tabs())
        HomeFragment.tabLayout.getTabAt(3)!!.select()
        // Pausing and resuming must keep tab 3 rather than fall back to the launch tab 1.
        getInstrumentation().callActivityOnPause(activity)
        getInstrumentation().callActivityOnResume(activity)
        idle()
        assertEquals(listOf(3, 3, 3), tabs())
        // Each fresh launch lands on the tab it was given, even though currentTab still holds 3
        // from above.
        for (tab in listOf(3, 2, 0)) assertEquals(tab, homeFragment(home(tab)).binding.viewPager.currentItem)
    }

    @Test
    fun pagesKeepTheirStateAcrossThePicker() {
        val activity = home(1)
        // Three chat turns, expected to come back from the picker as three children of the
        // conversation.
        repeat(3) { activity.page<ChatFragment>(1).addTurn("hello", "bonjour") }
        HomeFragment.tabLayout.getTabAt(0)!!.select()
        idle()
        activity.page<TranslateTextFragment>(0).binding.run { sourceText.setText("The lamp is bright"); secondLanguageButton.performClick() }
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("The lamp is bright", activity.page<TranslateTextFragment>(0).binding.sourceText.text.toString())
        assertEquals(3, activity.page<ChatFragment>(1).conversation.childCount)
        // Only the pages tagged f0 and f1 exist: the two that were visited, not all four.
        assertEquals(listOf("f0", "f1"), homeFragment(activity).childFragmentManager.fragments.mapNotNull { it.tag }.sorted())
    }
}
