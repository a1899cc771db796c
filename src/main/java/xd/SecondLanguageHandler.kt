package xd

import androidx.lifecycle.Observer
import com.blongho.country_data.World
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** The repository's second language (picked for this screen): its name, label and flag. */
class SecondLanguageHandler(val fragment: UploadFileFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.secondLanguage = value
        fragment.secondCountryCode = LanguageFlags.codeOf(value)
        fragment.binding!!.secondLanguageText.text = value
        fragment.binding!!.secondFlag.setImageResource(World.getFlagOf(fragment.secondCountryCode))
    }
}
