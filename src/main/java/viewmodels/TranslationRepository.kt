package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import translation.TranslationService

/**
 * The chosen languages (with their flags' country codes), the text to translate and the state of
 * the last translation, shared by the screens of one activity (or kept by one screen).
 */
class TranslationRepository(application: Application) : AndroidViewModel(application) {
    @JvmField val firstLanguage = MutableLiveData<String>()
    @JvmField val secondLanguage = MutableLiveData<String>()
    @JvmField val firstCountryCode = MutableLiveData<String>()
    @JvmField val secondCountryCode = MutableLiveData<String>()
    @JvmField val _extractedText = MutableLiveData<String>()
    @JvmField val translatedText = MutableLiveData<String>()
    /** What the translation server refused, for example a language pair it does not have. */
    @JvmField val translationError = MutableLiveData<String>()
    /** Why the translation server could not be reached. */
    @JvmField val errorMessage = MutableLiveData<String>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    @JvmField val speakingState = MutableLiveData<Boolean>()

    /** The translation server's client, at the base URL of the translation_base_url setting. */
    val service: TranslationService by lazy {
        Retrofit.Builder()
            .baseUrl(application.getString(R.string.translation_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TranslationService::class.java)
    }
}
