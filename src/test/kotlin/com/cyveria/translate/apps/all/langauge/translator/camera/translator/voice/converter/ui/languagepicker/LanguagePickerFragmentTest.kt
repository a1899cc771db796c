/*
 * Runs the language picker opened from the translate page's second-language button. While the
 * picker shows, the bottom navigation is hidden. Its three-column grid lists each of the 24
 * languages once, even after its view is rebuilt. A search narrows the list, and a pick writes the
 * choice to the opener's view, its view model and the default preferences before returning home.
 * Backing out of a picker opened for the first language leaves that language as English.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.*
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagePickerFragmentTest {
    @Test
    fun filtersAndPicksForOpenerAndGoesBack() {
        val activity = home(0)
        val nav = HomeActivity.binding!!.contentLayout.bottomNavigation
        activity.page<TranslateTextFragment>(0).binding.secondLanguageButton.performClick()
        idle()
        // its view made anew, back from another screen, lists each language once
        activity.navController.navigate(R.id.uploadFileFragment); idle(); activity.navController.popBackStack(); idle()
        // Looked up only after the round trip, so this is the rebuilt list.
        val list = activity.findViewById<RecyclerView>(R.id.languages)!!
        assertEquals(listOf(View.GONE, 3, 24), listOf(nav.visibility, (list.layoutManager as GridLayoutManager).spanCount, list.adapter!!.itemCount))
        assertEquals(R.drawable.stub_flag, org.robolectric.Shadows.shadowOf((list.getChildAt(0).findViewById<ImageView>(R.id.flag)).drawable).createdFromResId)
        // Upper-case SPA still matches exactly one language, Spanish, which the next click picks.
        activity.findViewById<android.widget.EditText>(R.id.search)!!.setText("SPA")
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        idle()
        val fragment = activity.page<TranslateTextFragment>(0)
        // countrycode2 in the default preferences is where the pick for the second slot is saved,
        // here es.
        assertEquals(listOf(View.VISIBLE, R.id.homeFragment, "Spanish", "Spanish", "es"), listOf(nav.visibility, activity.navController.currentDestination!!.id,
            fragment.binding.secondLanguageText.text, fragment.viewModel.secondLanguage.value, activity.getSharedPreferences("default", Context.MODE_PRIVATE).getString("countrycode2", "")))
        fragment.binding.firstLanguageButton.performClick()
        idle()
        // Leaving without a pick must restore the bottom bar and keep the first language
        // unchanged.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(listOf(View.VISIBLE, R.id.homeFragment, "English"), listOf(nav.visibility, activity.navController.currentDestination!!.id, fragment.binding.firstLanguageText.text))
    }
}
