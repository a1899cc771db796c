/*
 * Shows a PDF's extracted text and its translation. It shares the activity-scoped
 * TranslationRepository: _extractedText fills the input and starts a TranslationTask, isLoading
 * drives the progress layout, and a non-empty translatedText replaces the picker layout with the
 * result layout. Language names start from the "default" preferences, then follow the repository's
 * language LiveData, with flag codes found by LanguageFlags. Because the repository outlives this
 * view, showFailure clears both the error and the result it leaves, so a later view does not
 * replay them.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.listeners.ActionClickListener
import app.listeners.ButtonClickListener
import app.listeners.ControlClickListener
import app.listeners.HistoryShareClickListener
import app.listeners.MenuActionClickListener
import app.listeners.RateCopyClickListener
import app.listeners.SecondaryActionClickListener
import app.listeners.SplashClickListener
import app.listeners.ToolbarClickListener
import app.listeners.TranslateActionClickListener
import app.utils.ClipboardUtil
import com.blongho.country_data.World
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.PdfTranslationBinding
import translation.TranslationTask
import viewmodels.TranslationRepository
import xd.LanguageFlags

/**
 * Shows the PDF text that the upload screen put into the shared repository, translated from the
 * first language into the second. Text typed below is translated the same way.
 */
class PdfTranslationFragment : Fragment() {

    /**
     * Set in onCreateView, so each `!!` below relies on being called while a view exists.
     */
    @JvmField
    var binding: PdfTranslationBinding? = null
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField
    var textToSpeech: TextToSpeech? = null
    /**
     * Becomes true once a translation has been shown in the result layout.
     */
    @JvmField
    var isShowingResult = false
    var repository: TranslationRepository? = null

    // Names of the languages translated from and to, with the country codes of their flags.
    var sourceText: String? = null
    var translatedText: String? = null
    var sourceLangCode: String? = null
    var targetLangCode: String? = null
    /**
     * TranslationTask reads these aliases, so it receives the language names held in sourceText
     * and translatedText.
     */
    val firstLanguage: String? get() = sourceText
    val secondLanguage: String? get() = translatedText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Activity-scoped, the same instance the upload screen filled.
        repository = ViewModelProvider(requireActivity()).get(TranslationRepository::class.java)
        binding = PdfTranslationBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languageSharedPrefs = requireActivity().getSharedPreferences("default", Context.MODE_PRIVATE)
        // The default applies only when the key is absent; ifEmpty also replaces a stored empty
        // name with English.
        sourceText = languageSharedPrefs.getString("language1", "English")!!.ifEmpty { "English" }
        translatedText = languageSharedPrefs.getString("language2", "French")!!.ifEmpty { "French" }
        // Country codes have no empty-string fallback, unlike the names.
        sourceLangCode = languageSharedPrefs.getString("countrycode1", "gb")
        targetLangCode = languageSharedPrefs.getString("countrycode2", "fr")
        // The preference values show at once, before any repository value arrives.
        showLanguages()

        val binding = binding!!
        binding.backButton.setOnClickListener(ControlClickListener(this, 2))
        binding.selectPdfButton.setOnClickListener(ButtonClickListener(this, 2))
        binding.sourceLanguageButton.setOnClickListener(MenuActionClickListener(this, 3))
        binding.targetLanguageButton.setOnClickListener(SecondaryActionClickListener(this, 2))
        binding.swapButton.setOnClickListener(ActionClickListener(this, 1))
        binding.speakSourceButton.setOnClickListener(SplashClickListener(this, 4))
        binding.translateButton.setOnClickListener(TranslateActionClickListener(this, 1))
        binding.speakButton.setOnClickListener(ToolbarClickListener(this, 3))
        binding.copyButton.setOnClickListener(RateCopyClickListener(this, 2))
        binding.shareButton.setOnClickListener(HistoryShareClickListener(this, 1))

        val repository = repository!!
        // If the repository already holds a name, LiveData replays it here, and it replaces the
        // preference value with a flag code derived from it.
        repository.firstLanguage.observe(viewLifecycleOwner) {
            sourceText = it
            sourceLangCode = LanguageFlags.codeOf(it)
            showLanguages()
        }
        repository.secondLanguage.observe(viewLifecycleOwner) {
            translatedText = it
            targetLangCode = LanguageFlags.codeOf(it)
            showLanguages()
        }
        // Each new view translates the PDF's text again, into the languages chosen by then.
        repository._extractedText.observe(viewLifecycleOwner) {
            // A null or empty value still goes into the input and clears it, but starts no
            // translation.
            binding.inputText.setText(it)
            if (!it.isNullOrEmpty()) {
                // The getters are read now, so the text is translated between the languages
                // current when it arrives.
                Thread(TranslationTask(repository, it, firstLanguage, secondLanguage)).start()
            }
        }
        repository.isLoading.observe(viewLifecycleOwner) {
            // Comparing with true makes a null value hide the progress layout.
            binding.progressLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        repository.translatedText.observe(viewLifecycleOwner) {
            // Empty and null values are skipped. So when showFailure sets translatedText to null,
            // the layout stays as it is and only the output text stays blank.
            if (!it.isNullOrEmpty()) {
                binding.translationOutput.text = it
                binding.pickerLayout.visibility = View.GONE
                binding.resultLayout.visibility = View.VISIBLE
                isShowingResult = true
            }
        }
        // The LiveData itself is passed so showFailure can reset the exact source that fired.
        repository.translationError.observe(viewLifecycleOwner) { showFailure(it, repository.translationError) }
        repository.errorMessage.observe(viewLifecycleOwner) { showFailure(it, repository.errorMessage) }
    }

    /** A failed translation is told once and leaves no earlier result, here or in a later view. */
    private fun showFailure(message: String?, error: MutableLiveData<String>) {
        // Setting error.value to null below calls this observer again; that null call stops here,
        // which prevents a second toast.
        if (message.isNullOrEmpty()) return
        ClipboardUtil.showToast(safeContext(), message)
        binding!!.translationOutput.text = ""
        // Nulling the shared result keeps an earlier translation from being replayed into a later
        // view of this screen.
        repository!!.translatedText.value = null
        error.value = null
    }

    private fun showLanguages() {
        binding!!.sourceLabel.text = sourceText
        binding!!.targetLabel.text = translatedText
        binding!!.sourceFlag.setImageResource(World.getFlagOf(sourceLangCode))
        binding!!.targetFlag.setImageResource(World.getFlagOf(targetLangCode))
    }

    /**
     * This throws if the fragment is not attached.
     */
    fun safeContext(): Context = requireContext()

    fun navigateToLanguage(view: View, selected: String) {
        val bundle = Bundle().apply {
            putString("frag", "PDFTranslate")
            putString("selected", selected)
        }
        // "frag" tells the picker which screen asked, and "selected" tells it which side, "1" or
        // "2".
        Navigation.findNavController(view).navigate(R.id.action_global_lang, bundle)
    }

    companion object {
        @JvmField
        var requestCounter = 0

        /** The request code of the upload screen's PDF picker. */
        @JvmField
        val filePickRequestCode = 12
    }
}
