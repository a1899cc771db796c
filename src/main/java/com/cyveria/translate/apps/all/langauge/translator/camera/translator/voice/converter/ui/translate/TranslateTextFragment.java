/*
 * Runs the Translate tab. Text comes from typing, from speech recognition (startSpeechInput, then
 * onActivityResult), or from a photo (the dialog, ImagePicker, the cropper, then ML Kit text
 * recognition). translate() then runs a TranslationTask on a new thread. The activity-scoped
 * repository supplies the language names and flag codes chosen on other screens, while a
 * fragment-scoped one carries this screen's loading state, translations and errors. pendingText
 * links a request to its outcome: showTranslation saves the pair to the history and showError
 * shows a toast, each only while it is set, and each then clears it.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.blongho.country_data.World;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker.LanguagePickerFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.Locale;

import app.history.HistoryItem;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.ButtonClickListener;
import app.listeners.ControlClickListener;
import app.listeners.HistoryShareClickListener;
import app.listeners.MenuActionClickListener;
import app.listeners.SplashClickListener;
import app.listeners.ToolbarClickListener;
import app.listeners.TranslateActionClickListener;
import app.utils.ClipboardUtil;
import databinding.TranslateTextBinding;
import imagepicker.ImagePicker;
import imagepicker.ImagePickerConfig;
import imagepicker.ImagePickerMode;
import kotlin.Unit;
import ocr.OcrProvider;
import textrecognition.TextRecognizerFactory;
import translation.TranslationTask;
import viewmodels.TranslationRepository;

/**
 * Translate tab: typed, spoken or photographed text is translated from the first language to the
 * second, shown with its actions and saved to the history.
 */
public class TranslateTextFragment extends Fragment {
    /**
     * startSpeechInput sends this request code, and onActivityResult matches it to find the
     * recognizer's reply.
     */
    public static int speechRequestCode = 11;
    public static int requestCounter;

    public TranslateTextBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Set in onAttach and cleared in onDetach, so they are non-null only while the fragment is
     * attached.
     */
    public Context context;
    public Activity hostActivity;
    /** The activity's: the chosen languages, shared with the language picker. */
    public TranslationRepository viewModel;
    /** This screen's translations. */
    public TranslationRepository translator;
    public String firstLanguage;
    public String secondLanguage;
    public String firstCountryCode;
    public String secondCountryCode;
    /**
     * One engine at a time: speak shuts the old one down, and onDestroy shuts the last one.
     */
    public TextToSpeech textToSpeech;
    /**
     * The camera-or-gallery dialog most recently shown; each call to showCameraDialog replaces it.
     */
    public Dialog dialog;
    public final int cameraPermissionRequestCode = 100;
    /** The text whose translation is awaited; saved to the history with it. */
    public String pendingText;

    /**
     * This is registered in a field initialiser, so it runs at construction, before the fragment
     * reaches CREATED, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropLauncher =
            registerForActivityResult(new CropImageContract(), result -> {
                // A failed or cancelled crop gives a null bitmap, and then no recognition runs.
                Bitmap bitmap = result.isSuccessful() ? result.getBitmap(requireContext()) : null;
                if (bitmap != null) {
                    recognizeText(bitmap);
                }
            });

    // The picked or taken photo goes to the cropper, whose result feeds text recognition.
    private final ImagePicker imagePicker = new ImagePicker(this, images -> {
        // An empty pick does nothing; from a larger pick, only the first image goes on to the
        // cropper.
        if (!images.isEmpty()) {
            CropImageOptions options = new CropImageOptions();
            options.guidelines = CropImageView.Guidelines.ON;
            cropLauncher.launch(new CropImageContractOptions(images.get(0).getUri(), options));
        }
        // The callback is a Kotlin function type that returns Unit, so Java must return
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    });

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // This is called after super.onAttach, when requireActivity already returns the host.
        hostActivity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        hostActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TranslateTextBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(TranslationRepository.class);
        // A separate ViewModel scoped to this fragment, so this screen's results do not reach
        // other screens that share the activity's instance.
        translator = new ViewModelProvider(this).get(TranslationRepository.class);

        // With nothing stored, the defaults are English and French with the gb and fr flags.
        SharedPreferences preferences = requireContext().getSharedPreferences("default", Context.MODE_PRIVATE);
        firstLanguage = preferences.getString("language1", "English");
        secondLanguage = preferences.getString("language2", "French");
        firstCountryCode = preferences.getString("countrycode1", "gb");
        secondCountryCode = preferences.getString("countrycode2", "fr");
        showLanguages();
        // Each observer replaces one value and redraws all four. A value already in the activity's
        // repository is replayed here and replaces the preference value.
        viewModel.firstLanguage.observe(getViewLifecycleOwner(), name -> { firstLanguage = name; showLanguages(); });
        viewModel.secondLanguage.observe(getViewLifecycleOwner(), name -> { secondLanguage = name; showLanguages(); });
        viewModel.firstCountryCode.observe(getViewLifecycleOwner(), code -> { firstCountryCode = code; showLanguages(); });
        viewModel.secondCountryCode.observe(getViewLifecycleOwner(), code -> { secondCountryCode = code; showLanguages(); });

        // The progress bar shows while this screen's translation is running.
        translator.isLoading.observe(getViewLifecycleOwner(), loading -> binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));
        translator.translatedText.observe(getViewLifecycleOwner(), this::showTranslation);
        translator.translationError.observe(getViewLifecycleOwner(), this::showError);
        translator.errorMessage.observe(getViewLifecycleOwner(), this::showError);

        // The hint shows while the input is empty; the input's speak and copy icons once it is not.
        binding.sourceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: erasing the last character makes the length 0, which shows the hint and
                // hides both icons.
                binding.hintLabel.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                binding.speakerIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                binding.copyIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.firstLanguageButton.setOnClickListener(v -> {
            openLanguagePicker(v, "1");
            // The picker's pendingAction, which the chat screen sets to "chat", is reset to empty
            // after this screen opens the picker.
            LanguagePickerFragment.pendingAction = "";
        });
        binding.secondLanguageButton.setOnClickListener(new ButtonClickListener(this, 3));
        binding.swapButton.setOnClickListener(new ToolbarClickListener(this, 4));
        // The input is spoken in the first language, and the translation below in the second.
        binding.speakerIcon.setOnClickListener(v -> speak(binding.sourceText.getText().toString(), firstLanguage));
        binding.copyIcon.setOnClickListener(new SplashClickListener(this, 5));
        binding.micButton.setOnClickListener(new ControlClickListener(this, 3));
        binding.cameraButton.setOnClickListener(v -> showCameraDialog());
        binding.clearButton.setOnClickListener(new TranslateActionClickListener(this, 3));
        binding.translateButton.setOnClickListener(v -> translate());
        binding.speakTranslationButton.setOnClickListener(v -> speak(binding.translatedText.getText().toString(), secondLanguage));
        binding.copyTranslationButton.setOnClickListener(new MenuActionClickListener(this, 5));
        binding.shareButton.setOnClickListener(new HistoryShareClickListener(this, 2));
        binding.trashButton.setOnClickListener(new ActivityClickListener(this, 4));

        // Opened from the home camera button: the camera choice shows once.
        if (getArguments() != null && "camera".equals(getArguments().getString("camera"))) {
            // The arguments outlive the view, so removing the key stops a rebuilt view from
            // opening the dialog again.
            getArguments().remove("camera");
            showCameraDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is tied to the fragment, not the view, so it is shut down here.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    public void showLanguages() {
        binding.firstLanguageText.setText(firstLanguage);
        binding.secondLanguageText.setText(secondLanguage);
        binding.firstFlagImage.setImageResource(World.getFlagOf(firstCountryCode));
        binding.secondFlagImage.setImageResource(World.getFlagOf(secondCountryCode));
    }

    /** Empty input only shows a toast. */
    public void translate() {
        // This reads the input field itself, so speech and recognised photo text must be put there
        // before it is called.
        String text = binding.sourceText.getText().toString();
        if (text.isEmpty()) {
            ClipboardUtil.showToast(requireContext(), getString(R.string.enter_text_to_translate));
            return;
        }
        // This is set before the thread starts, so the result observer always finds it.
        pendingText = text;
        new Thread(new TranslationTask(translator, text, firstLanguage, secondLanguage)).start();
    }

    /**
     * This runs on every translatedText value, including the one replayed to a rebuilt view, and
     * in every case it shows the result layout.
     */
    public void showTranslation(String translation) {
        binding.translatedText.setText(translation);
        binding.inputHintLayout.setVisibility(View.GONE);
        binding.translationLayout.setVisibility(View.VISIBLE);
        binding.translationActions.setVisibility(View.VISIBLE);
        // A history row is written only for an awaited request; a replayed value finds pendingText
        // null and writes nothing.
        if (pendingText != null) {
            DatabaseConnection.getInstance(requireContext()).historyDao()
                    .insert(new HistoryItem(firstLanguage, secondLanguage, pendingText, translation, false));
            pendingText = null;
        }
    }

    public void showError(String message) {
        // Errors that arrive while nothing is awaited, including replayed ones, show nothing.
        if (pendingText != null) {
            pendingText = null;
            ClipboardUtil.showToast(requireContext(), getString(R.string.translation_failed, message));
        }
    }

    public void openLanguagePicker(View view, String selected) {
        Bundle bundle = new Bundle();
        // "frag" names the screen that asked, and "selected" names the side, here "1".
        bundle.putString("frag", "TranslateText");
        bundle.putString("selected", selected);
        Navigation.findNavController(view).navigate(R.id.action_global_lang, bundle);
    }

    public void speak(String text, String language) {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // The engine starts up asynchronously, so language and speech are set in the init
        // callback. If init fails, nothing is spoken.
        textToSpeech = new TextToSpeech(requireContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale(ClipboardUtil.getLanguageCode(language)));
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "translate");
            }
        });
    }

    /** Speech input in the first language; its result fills the input and is translated. */
    public void startSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The first language's name is turned into the code the recognizer is asked to listen for.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, ClipboardUtil.getLanguageCode(firstLanguage));
        try {
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException e) {
            ClipboardUtil.showToast(requireContext(), getString(R.string.no_activity_found));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled recognizer are ignored.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // The top candidate goes into the input first, because translate reads its text
                // from there.
                binding.sourceText.setText(results.get(0));
                translate();
            } else {
                ClipboardUtil.showToast(requireContext(), getString(R.string.can_not_recognize_text));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 99) {
            // Only the first result is checked; an empty array, as when the request was
            // interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSpeechInput();
            } else {
                ClipboardUtil.showToast(requireContext(), getString(R.string.audio_permission_denied_toast_text));
            }
        }
    }

    /** The camera or gallery choice; its camera button checks the camera permission first. */
    public void showCameraDialog() {
        // A full-screen translucent dialog; the cross, or picking from the gallery, dismisses it.
        dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.custom_popup_layout);
        dialog.findViewById(R.id.camera).setOnClickListener(new ActionClickListener(this, 2));
        dialog.findViewById(R.id.gallery).setOnClickListener(v -> {
            // The gallery picker opens in single-image mode, and the dialog closes straight away.
            launchPicker(ImagePickerMode.SINGLE);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.cross).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void openCamera() {
        // The same picker opens in camera mode, and its photo follows the same path through the
        // cropper.
        launchPicker(ImagePickerMode.CAMERA);
    }

    private void launchPicker(ImagePickerMode mode) {
        ImagePickerConfig config = new ImagePickerConfig();
        config.setMode(mode);
        imagePicker.launch(config);
    }

    /** Puts the text recognised in the photo into the input, blocks joined by spaces. */
    private void recognizeText(Bitmap bitmap) {
        // The bitmap is passed with rotation 0, so it is taken as already upright after cropping.
        TextRecognizerFactory.get(OcrProvider.getInstance().engine, null, true)
                .process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener((Text text) -> {
                    StringBuilder blocks = new StringBuilder();
                    // Example: blocks "Hello" and "World" build "Hello World ", and trim gives
                    // "Hello World".
                    for (Text.TextBlock block : text.getTextBlocks()) {
                        blocks.append(block.getText()).append(' ');
                    }
                    // This fills the input and so updates its icons through the watcher, but it
                    // does not translate; the user still presses translate.
                    binding.sourceText.setText(blocks.toString().trim());
                });
    }
}
