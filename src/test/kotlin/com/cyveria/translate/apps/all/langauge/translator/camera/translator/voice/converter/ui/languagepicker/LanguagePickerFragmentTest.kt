package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker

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
        val a = home(0)
        val nav = HomeActivity.binding!!.contentLayout.bottomNavigation
        a.page<TranslateTextFragment>(0).binding.secondLanguageButton.performClick()
        idle()
        // its view made anew, back from another screen, lists each language once
        a.navController.navigate(R.id.uploadFileFragment); idle(); a.navController.popBackStack(); idle()
        val list = a.findViewById<RecyclerView>(R.id.languages)!!
        assertEquals(listOf(View.GONE, 3, 24), listOf(nav.visibility, (list.layoutManager as GridLayoutManager).spanCount, list.adapter!!.itemCount))
        assertEquals(R.drawable.stub_flag, org.robolectric.Shadows.shadowOf((list.getChildAt(0).findViewById<ImageView>(R.id.flag)).drawable).createdFromResId)
        a.findViewById<android.widget.EditText>(R.id.search)!!.setText("SPA")
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        idle()
        val t = a.page<TranslateTextFragment>(0)
        assertEquals(listOf(View.VISIBLE, R.id.homeFragment, "Spanish", "Spanish", "es"), listOf(nav.visibility, a.navController.currentDestination!!.id,
            t.binding.secondLanguageText.text, t.viewModel.secondLanguage.value, a.getSharedPreferences("default", 0).getString("countrycode2", "")))
        t.binding.firstLanguageButton.performClick()
        idle()
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(listOf(View.VISIBLE, R.id.homeFragment, "English"), listOf(nav.visibility, a.navController.currentDestination!!.id, t.binding.firstLanguageText.text))
    }
}
