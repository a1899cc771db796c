package app.listeners

import android.view.View
import com.blongho.country_data.World
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** The upload screen's swap button (kind 4): swaps the two languages with their flags. */
class SwapClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as UploadFileFragment
        val language = fragment.firstLanguage
        fragment.firstLanguage = fragment.secondLanguage
        fragment.secondLanguage = language
        val code = fragment.firstCountryCode
        fragment.firstCountryCode = fragment.secondCountryCode
        fragment.secondCountryCode = code
        fragment.binding!!.apply {
            firstLanguageText.text = fragment.firstLanguage
            secondLanguageText.text = fragment.secondLanguage
            firstFlag.setImageResource(World.getFlagOf(fragment.firstCountryCode))
            secondFlag.setImageResource(World.getFlagOf(fragment.secondCountryCode))
        }
    }
}
