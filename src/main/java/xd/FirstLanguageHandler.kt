package xd

import androidx.lifecycle.Observer
import com.blongho.country_data.World
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment

/** The repository's first language (picked for this screen): its name, label and flag. */
class FirstLanguageHandler(val fragment: UploadFileFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.firstLanguage = value
        fragment.firstCountryCode = LanguageFlags.codeOf(value)
        fragment.binding!!.firstLanguageText.text = value
        fragment.binding!!.firstFlag.setImageResource(World.getFlagOf(fragment.firstCountryCode))
    }
}
