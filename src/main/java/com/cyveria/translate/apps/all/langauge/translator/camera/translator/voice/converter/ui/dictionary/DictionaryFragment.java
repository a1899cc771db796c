/*
 * Hosts a dictionary lookup screen: words typed or spoken are passed to the view model's search,
 * and its loading and result values drive the screen through observers. onViewCreated wires the
 * observers and the button listeners. The helper classes call back into translateText and
 * startVoiceInput. Spoken input goes through the system speech recognizer under request code 11.
 * onRequestPermissionsResult starts voice input once the permission request made under code 99 is
 * granted. The context field is held only from onAttach to onDetach, so code that runs outside
 * that window sees null.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

import databinding.DictionaryFragmentBinding;

import handlers.FragmentClickListener;

import java.util.List;

import app.listeners.ActivityClickListener;
import app.listeners.ButtonClickListener;
import app.listeners.ControlClickListener;
import app.listeners.PreferenceStore;
import app.listeners.ToolbarClickListener;
import listeners.ViewClickListener;

import observers.LoadingObserver;
import observers.ResultObserver;

import ads.AdConfig;
import utils.AppConstants;
import app.utils.ClipboardUtil;

import viewmodels.DictionaryViewModel;

public class DictionaryFragment extends Fragment {

    public DictionaryFragmentBinding binding;
    public DictionaryViewModel viewModel;
    public Context context;
    public TextToSpeech textToSpeech;
    public PreferenceStore helper;
    public FirebaseAnalytics analytics;

    public static int requestCounter;

    /**
     * Sets up the preference helper and the ad configuration as soon as a context exists, ahead of
     * any view work. load runs after the ad setup, so the preferences are read only once both
     * objects exist.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        helper = new PreferenceStore(context);

        AdConfig adConfig = new AdConfig(context);
        adConfig.initialize(context);
        helper.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(requireActivity());

    }

    /**
     * Inflates with the fragment's own inflater rather than the one passed in. The binding field
     * stays set after this, and every later method reads its views through it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DictionaryFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Clears the stored context so the fragment does not hold the host after detaching;
     * translateText and onActivityResult read this field for their toasts.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 99) {
            boolean audioAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (audioAccepted) {
                startVoiceInput();
            } else {
                ClipboardUtil.showToast(requireContext(), getString(R.string.audio_permission_denied_toast_text));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment, so its search state lasts through
        // configuration changes but is not shared with sibling pages.
        viewModel = new ViewModelProvider(this).get(DictionaryViewModel.class);

        // The result area starts hidden. After that, only the loading and result observers change
        // what is shown.
        binding.progressBar.setIndeterminate(true);
        binding.resultLayout.setVisibility(View.GONE);

        viewModel.isLoading.observe(getViewLifecycleOwner(), new LoadingObserver(this, 0));

        viewModel.result.observe(getViewLifecycleOwner(), new ResultObserver(this));

        binding.searchButton.setOnClickListener(new FragmentClickListener(this, 2));

        binding.micButton.setOnClickListener(new ButtonClickListener(this, 1));

        binding.speakButton.setOnClickListener(new ToolbarClickListener(this, 2));

        binding.copyButton.setOnClickListener(new ActivityClickListener(this, 3));

        binding.shareButton.setOnClickListener(new ViewClickListener(this, 1));

        binding.clearButton.setOnClickListener(new ControlClickListener(this, 1));
    }


    /**
     * The caller must pass a non-null string. For example, "" takes the toast branch, while
     * "apple" shows the progress bar, hides the previous output and starts viewModel.search.
     */
    public final void translateText(String text) {
        if(!text.isEmpty()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.outputText.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            viewModel.search(text);
        }else {
            ClipboardUtil.showToast(context, getString(R.string.enter_some_text_first));
        }
    }

    /**
     * Asks any installed speech recognizer for English text, with the language code looked up by
     * name. It also asks for AMR audio when AppConstants.recordAudio allows. The result arrives in
     * onActivityResult under request code 11.
     */
    public final void startVoiceInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            String language = ClipboardUtil.getLanguageCode("English");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, language);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
            intent.putExtra("android.speech.extra.GET_AUDIO_FORMAT", "audio/AMR");
            intent.putExtra("android.speech.extra.GET_AUDIO", AppConstants.recordAudio);
            startActivityForResult(intent, 11);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.googlequicksearchbox"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox"));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled recognition does nothing here. Only the first,
        // most likely match is used. It is written into the input box and searched right away, the
        // same as translateText without the empty check.
        if (requestCode == 11 && resultCode == -1) {
            List arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (arrayList != null && arrayList.size() > 0) {
                String result = (String) arrayList.get(0);
                binding.inputText.setText(result);
                binding.outputText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                viewModel.search(result);
            } else {
                ClipboardUtil.showToast(context, getString(R.string.can_not_recognize_text));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
