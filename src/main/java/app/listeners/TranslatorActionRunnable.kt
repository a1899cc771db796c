package app.listeners

import ads.AdManager
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator.TranslatorFragment

/**
 * The translator home's action, run 400 ms after the interstitial: [kind] 6 opens the chat tab
 * (MenuActionClickListener), 2 the pronunciation tab (SecondaryActionClickListener).
 */
class TranslatorActionRunnable(val fragment: TranslatorFragment, val kind: Int) : Runnable {

    override fun run() {
        AdManager.clickCount = 0
        fragment.performAction(if (kind == 6) 1 else 5, "")
    }
}
