package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The language picker's current pick: the language shown as chosen in its grid. */
class LanguagePickerViewModel : ViewModel() {
    @JvmField val selectedLanguage = MutableLiveData<String>()
}
