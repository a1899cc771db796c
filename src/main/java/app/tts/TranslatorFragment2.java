/*
 * Runs the pronounce tab. A translate request first goes through HomeActivity.showAd with a
 * TranslateButtonListener. translateText then starts a TranslationTask on a new thread, and the
 * result comes back through the TranslationRepository's LiveData. pendingText links request and
 * result: it is set when a translation starts and cleared by the first result or error that
 * follows. Speaking a result and toasting an error therefore happen only while a request is
 * pending. The TextToSpeech engine is created in onViewCreated and shut down in onDestroy.
 */
package app.tts;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

import app.utils.ClipboardUtil;
import databinding.FragmentTranslator2Binding;
import translation.TranslationTask;
import viewmodels.TranslationRepository;

/**
 * Pronounce tab: the typed text is translated from the first language into English and spoken in
 * US English; the speak button says it again.
 */
public final class TranslatorFragment2 extends Fragment {
    public static int ttsState;

    public FragmentTranslator2Binding binding;
    public TextToSpeech textToSpeech;
    public TranslationRepository repository;
    /** The text whose translation is awaited, to be spoken when it comes. */
    public String pendingText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTranslator2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the repository to this fragment rather than to the
        // activity.
        repository = new ViewModelProvider(this).get(TranslationRepository.class);
        textToSpeech = new TextToSpeech(requireContext(), new TtsInitListener(this));

        // Translating goes through the interstitial; done or not shown, the listener translates.
        TranslateButtonListener listener = new TranslateButtonListener(this);
        binding.translateButton.setOnClickListener(v -> ((HomeActivity) requireActivity()).showAd(listener));
        // Returning true consumes every editor action, so the keyboard's action key always leads
        // to a translation request.
        binding.inputText.setOnEditorActionListener((v, actionId, event) -> {
            ((HomeActivity) requireActivity()).showAd(listener);
            return true;
        });
        binding.speakButton.setOnClickListener(v -> speak(binding.outputText.getText().toString()));

        repository.translatedText.observe(getViewLifecycleOwner(), translation -> {
            binding.outputText.setText(translation);
            // The text is shown for every result, but it is spoken only when a request is pending.
            if (pendingText != null) {
                pendingText = null;
                speak(translation);
            }
        });
        repository.translationError.observe(getViewLifecycleOwner(), this::showError);
        repository.errorMessage.observe(getViewLifecycleOwner(), this::showError);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is null if the view was never created.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /** Empty text only shows a toast. */
    public void translateText(String text) {
        // The check comes before pendingText is set, so an empty input leaves no request pending.
        if (text.isEmpty()) {
            ClipboardUtil.showToast(requireContext(), getString(R.string.enter_some_text_first));
            return;
        }
        pendingText = text;
        // The source language is read from "language1" and defaults to English. The target is
        // always "English", so an English source gives an English-to-English pair.
        String firstLanguage = requireContext().getSharedPreferences("default", Context.MODE_PRIVATE).getString("language1", "English");
        new Thread(new TranslationTask(repository, text, firstLanguage, "English")).start();
    }

    public void speak(String text) {
        // QUEUE_FLUSH interrupts anything still being spoken.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "pronounce");
    }

    private void showError(String message) {
        // Both error streams share this handler. The first error clears pendingText, so a second
        // error for the same request shows no toast.
        if (pendingText != null) {
            pendingText = null;
            ClipboardUtil.showToast(requireContext(), getString(R.string.translation_failed, message));
        }
    }
}
