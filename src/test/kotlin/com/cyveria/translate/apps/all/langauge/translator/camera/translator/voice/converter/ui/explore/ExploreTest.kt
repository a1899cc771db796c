/*
 * Drives the explore screen of a HomeActivity under a Spanish locale, which is built afresh for
 * each test instance. It checks that category cells and the rows' forward buttons open the chat
 * fragment, and that the remaining-messages control offers an ad or a premium screen. Every step
 * navigates through the activity's nav controller, then idles the main looper so fragment
 * transactions and posted work finish before views are read. Helper order matters: rows() brings
 * explore to the top first, while chat() casts whatever is shown and throws unless the chat is
 * current.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore

import ads.AdManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Advances the main looper's clock by ms and runs all that falls due. The default 0 only
     * drains tasks already due, while 400 lets the delayed work in the test run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The fragment the nav host currently shows. Both non-null assertions throw if the host or its
     * primary fragment is absent.
     */
    private val shown get() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Explore's rows, after popping back to it. */
    private fun rows(): List<View> {
        // popBackStack returns false only when explore is not on the back stack, and only then is
        // it navigated to, so repeated calls never stack extra copies.
        if (!home.navController.popBackStack(R.id.exploreFragment, false)) home.navController.navigate(R.id.exploreFragment)
        idle()
        return (shown as ExploreFragment).binding.container.children.toList()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Idles first so a pending navigation to the chat completes, then reads title, message and
     * suggestion count as strings, for example [Viajes, ¿Cómo pido direcciones?, 2].
     */
    private fun chat() = idle().let { (shown as AiChatFragment).getBinding() }.run {
        listOf(title.text, message.text, suggestionRv.adapter!!.itemCount).map { it.toString() }
    }

    @Test
    @Config(qualifiers = "es")
    fun opensTheChatOnACategoryOrItemAndOffersMoreMessages() {
        var rows = rows()
        assertEquals(listOf("Viajes", "Estudio"), rows.map { it.text(R.id.title) })
        // A nested list that is never measured and laid out creates no child views. The 1080 by
        // 400 box yields the two cells asserted next.
        val cells = rows[0].findViewById<RecyclerView>(R.id.recycleView)!!.apply { measure(0, 0); layout(0, 0, 1080, 400) }.children.toList()
        assertEquals(listOf("Direcciones", "Food"), cells.map { it.text(R.id.category_title) })
        // Kept so its view model can still be checked after the chat has replaced explore.
        val first = shown as ExploreFragment
        cells[0].performClick()
        assertEquals(listOf("Viajes", "¿Cómo pido direcciones?", "2"), chat())
        // the rows' item observers went with explore's view
        assertEquals(false, first.viewModel!!.categoryItems.values.any { it.hasObservers() })
        AdManager.clickCount = 0
        // With the counter at 0, the chat appears only after idling 400 ms, and the counter ends
        // at 1.
        rows()[1].findViewById<View>(R.id.forward)!!.performClick()
        idle(400)
        assertEquals(listOf("Estudio", "", "2"), chat())
        assertEquals(1, AdManager.clickCount)
        rows = rows()
        // With the counter at 1, this click opens the chat at once, with no idle, and resets the
        // counter to 0.
        rows[1].findViewById<View>(R.id.forward)!!.performClick()
        assertEquals(listOf("Estudio", "", "2"), chat())
        assertEquals(0, AdManager.clickCount)

        // rows() is called only for its navigation back to explore; its list is dropped.
        val explore = rows().let { shown as ExploreFragment }
        explore.binding.remaining.performClick()
        // Each click on remaining opens a new dialog, so getLatestDialog returns the one just
        // shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ad_btn)!!.performClick()
        assertEquals("8 messages remaining", explore.binding.remaining.text.toString())
        explore.binding.remaining.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.premium_btn)!!.performClick()
        assertEquals(InAppActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
