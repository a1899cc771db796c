/*
 * Checks that each home button opens the right HomeActivity tab, or HistoryActivity for history,
 * through an ad gate tied to AdManager.clickCount while no interstitial is ready. Only the camera
 * button adds the camera extra.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator

import ads.AdManager
import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.*
import md.InterstitialManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslatorFragmentTest {
    @Test
    fun homeButtonsOpenTabsThroughTheAdGate() {
        val main = launchMain()
        AdManager.clickCount = 0; InterstitialManager.ready = false
        // (button, tab or -1 for the history, opened after the 400 ms ad)
        for ((id, tab, late) in listOf(Triple(R.id.camera_translate, 0, false), Triple(R.id.dictionary_translate, 2, true),
                Triple(R.id.chat_translate, 1, true), Triple(R.id.pronounce_translate, 3, true), Triple(R.id.history_translate, -1, true),
                Triple(R.id.camera_translate, 0, true), Triple(R.id.text_translate, 0, false))) {
            main.findViewById<View>(id)!!.performClick()
            // late marks clicks whose intent appears only after idling 400 ms; assertNull proves
            // nothing has started before then.
            if (late) { assertNull(next()); idle(400) }
            val intent = next()
            assertEquals(if (tab < 0) HistoryActivity::class.java.name else HomeActivity::class.java.name, intent.component!!.className)
            if (tab >= 0) assertEquals(tab, intent.getIntExtra("fragment", -1))
            assertEquals(id == R.id.camera_translate, intent.getStringExtra("camera") == "camera")
        }
        // With the counter set to 1, the dictionary button opens tab 2 at once, where it waited
        // before.
        AdManager.clickCount = 1
        main.findViewById<View>(R.id.dictionary_translate)!!.performClick()
        assertEquals(2, next().getIntExtra("fragment", -1))
    }
}
