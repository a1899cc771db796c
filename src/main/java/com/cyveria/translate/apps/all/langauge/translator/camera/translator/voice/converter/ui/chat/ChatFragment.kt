/*
 * Runs a spoken two-person exchange. speak() starts speech recognition in one side's language, and
 * onActivityResult keeps the recognised words in spokenText and starts a TranslationTask on a new
 * thread. The translatedText observer then turns the reply into a conversation row and reads it
 * aloud in the other language. spokenText ties each request to its outcome: the observer and
 * showError act only while it is set, and each clears it, so one recognition gives at most one row
 * or one failure toast. The turns list belongs to the fragment rather than its view, so
 * onViewCreated can draw it again into a new layout.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.listeners.MenuActionClickListener
import app.listeners.PreferenceStore
import app.listeners.SecondaryActionClickListener
import app.utils.ClipboardUtil
import com.blongho.country_data.World
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.home.HomeFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker.LanguagePickerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import translation.TranslationTask
import viewmodels.TranslationRepository
import java.util.Locale

/**
 * Two-speaker conversation: each side speaks in its language, the words are translated into the
 * other side's language, added to the conversation and spoken.
 */
class ChatFragment : Fragment() {

    /**
     * These are static, so every instance of the screen shares them and they keep their values
     * after the screen is gone.
     */
    companion object {
        /** The side that spoke last: 0 the first speaker, 1 the second. */
        @JvmField
        var speakerIndex = 0

        /** Speaker clicks that went through the interstitial, for the every-other-click gate. */
        @JvmField
        var clickCounter = 0

        /**
         * onActivityResult checks this code to tell the recognizer's reply from other results.
         */
        const val SPEECH_REQUEST = 21
    }

    /**
     * Sets the direction. false translates first to second and speaks the second language; true
     * does the reverse. onActivityResult and the translation observer both read it, so it must not
     * change between request and reply.
     */
    var isSecondLanguage = false
    lateinit var analytics: FirebaseAnalytics
    /** This screen's translations; speakingState false stops the speech. */
    lateinit var viewModel: TranslationRepository
    /**
     * Its stored flag at preferenceStore.key decides, with HomeActivity.hasSeenHome, whether the
     * placeholder hides.
     */
    lateinit var preferenceStore: PreferenceStore
    lateinit var placeholder: View
    lateinit var conversation: LinearLayout
    /**
     * Holds one engine at a time: speakOut shuts the old one down before making a new one, and
     * onDestroy shuts down the last.
     */
    var textToSpeech: TextToSpeech? = null
    /**
     * Language names from the "default" preferences, passed to TranslationTask, to speech
     * recognition and to text-to-speech.
     */
    var firstLanguage: String? = null
    var secondLanguage: String? = null
    /** The conversation's turns (words, translation, side), shown again in a view made anew. */
    val turns = mutableListOf<Triple<String, String, Int>>()
    /** The words whose translation is awaited. */
    var spokenText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(requireActivity())
        preferenceStore = PreferenceStore(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so its LiveData outlasts a rebuilt view but is not shared with
        // other screens.
        viewModel = ViewModelProvider(this)[TranslationRepository::class.java]
        placeholder = view.findViewById(R.id.placeholder)!!
        conversation = view.findViewById(R.id.conversation)!!
        // This must follow the conversation lookup, because showTurn adds rows to that layout.
        turns.forEach(::showTurn)
        if (HomeActivity.hasSeenHome || preferenceStore.sharedPreferences.getBoolean(preferenceStore.key, false)) {
            placeholder.visibility = View.GONE
        }

        // With nothing stored, the first side is English with the gb flag and the second is French
        // with the fr flag.
        val preferences = requireContext().getSharedPreferences("default", Context.MODE_PRIVATE)
        firstLanguage = preferences.getString("language1", "English")
        secondLanguage = preferences.getString("language2", "French")
        view.findViewById<TextView>(R.id.first_language_text)!!.text = firstLanguage
        view.findViewById<TextView>(R.id.second_language_text)!!.text = secondLanguage
        view.findViewById<ImageView>(R.id.first_flag)!!.setImageResource(World.getFlagOf(preferences.getString("countrycode1", "gb")))
        view.findViewById<ImageView>(R.id.second_flag)!!.setImageResource(World.getFlagOf(preferences.getString("countrycode2", "fr")))
        // The strings "1" and "2" tell the picker which side's language to replace.
        view.findViewById<View>(R.id.first_language_button)!!.setOnClickListener { openLanguagePicker(it, "1") }
        view.findViewById<View>(R.id.second_language_button)!!.setOnClickListener { openLanguagePicker(it, "2") }
        view.findViewById<View>(R.id.first_speaker)!!.setOnClickListener(MenuActionClickListener(this, 1))
        view.findViewById<View>(R.id.second_speaker)!!.setOnClickListener(SecondaryActionClickListener(this, 1))

        // LiveData replays its last value to a new observer. While no words are awaited, that
        // replay on a rebuilt view returns early and adds no second row.
        viewModel.translatedText.observe(viewLifecycleOwner) { translation ->
            val original = spokenText ?: return@observe
            // spokenText is cleared before the row is added, so a repeated value cannot add the
            // same words twice.
            spokenText = null
            addTurn(original, translation)
            // With defaults and isSecondLanguage false, English words are translated and spoken in
            // French.
            speakOut(translation, if (isSecondLanguage) firstLanguage else secondLanguage)
        }
        viewModel.translationError.observe(viewLifecycleOwner) { showError(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { showError(it) }
        // Speaking is stopped by the engine itself, not by this fragment's state.
        viewModel.speakingState.observe(viewLifecycleOwner) { speaking ->
            if (!speaking) textToSpeech?.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is tied to the fragment, not its view, so it is shut down here rather than in
        // onDestroyView.
        textToSpeech?.shutdown()
    }

    /** Opens the language picker for side "1" or "2"; home comes back to this tab. */
    fun openLanguagePicker(view: View, selected: String) {
        LanguagePickerFragment.pendingAction = "chat"
        HomeFragment.currentTab = 1
        val bundle = Bundle()
        bundle.putString("frag", "chat")
        bundle.putString("selected", selected)
        Navigation.findNavController(view).navigate(R.id.action_global_lang, bundle)
    }

    /** Speech input in the language of the first or the second side. */
    fun speak(secondSide: Boolean) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, ClipboardUtil.getLanguageCode(if (secondSide) secondLanguage else firstLanguage))
        try {
            startActivityForResult(intent, SPEECH_REQUEST)
        } catch (e: ActivityNotFoundException) {
            ClipboardUtil.showToast(requireContext(), getString(R.string.no_activity_found))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled recognizer are ignored.
        if (requestCode != SPEECH_REQUEST || resultCode != Activity.RESULT_OK) return
        // firstOrNull gives null for missing data, a missing list or an empty list, and all of
        // these fall to the toast.
        val text = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (text.isNullOrEmpty()) {
            ClipboardUtil.showToast(requireContext(), getString(R.string.can_not_recognize_text))
            return
        }
        // This is set before the thread starts, so the observer finds it however fast the
        // translation returns.
        spokenText = text
        // With defaults and isSecondLanguage true, from is French and to is English.
        val from = if (isSecondLanguage) secondLanguage else firstLanguage
        val to = if (isSecondLanguage) firstLanguage else secondLanguage
        // TranslationTask runs off the main thread and reports only through viewModel's LiveData.
        Thread(TranslationTask(viewModel, text, from, to)).start()
    }

    /** Adds the words and their translation, on the speaker's side of the conversation. */
    fun addTurn(original: String, translation: String) {
        // The side comes from speakerIndex when the turn is added, not when recording started: 1
        // puts the row at END, and any other value puts it at START.
        turns.add(Triple(original, translation, if (speakerIndex == 1) Gravity.END else Gravity.START))
        showTurn(turns.last())
    }

    private fun showTurn(turn: Triple<String, String, Int>) {
        // The row is inflated against the conversation for its layout params but not attached, and
        // addView attaches it once.
        val row = layoutInflater.inflate(R.layout.conversation_item, conversation, false) as LinearLayout
        row.gravity = turn.third
        row.findViewById<TextView>(R.id.original_text)!!.text = turn.first
        row.findViewById<TextView>(R.id.translated_text)!!.text = turn.second
        conversation.addView(row)
    }

    /**
     * The new engine starts up asynchronously, so the words are spoken in its init callback.
     * QUEUE_FLUSH drops anything still queued on it.
     */
    fun speakOut(text: String, language: String?) {
        textToSpeech?.shutdown()
        // speakingState is set to true before the engine is ready; a later false from the view
        // model stops playback through the observer.
        viewModel.speakingState.value = true
        textToSpeech = TextToSpeech(requireContext()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech?.language = Locale(ClipboardUtil.getLanguageCode(language))
                textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "conversation")
            }
        }
    }

    /**
     * Errors that arrive while no words are awaited, including replayed ones, show nothing.
     */
    private fun showError(message: String?) {
        if (spokenText != null) {
            spokenText = null
            ClipboardUtil.showToast(requireContext(), getString(R.string.translation_failed, message))
        }
    }
}
