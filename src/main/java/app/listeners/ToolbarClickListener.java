/*
 * Routes several toolbar clicks by the integer action code given at construction, casting the
 * stored target to the screen that code expects. Action 0 opens the purchase screen for
 * non-premium users. Action 1 sends a chat message: it gates non-premium users on a message quota,
 * updates the fragment's display, saved and pending message lists, starts the network request in a
 * coroutine and posts a delayed follow-up on the main thread. Actions 2 and 3 replace a
 * text-to-speech engine. Any other code swaps source and target languages, saves them to
 * preferences, pushes them to the view model and reloads both flags.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.blongho.country_data.World;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.ChatRequest;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment;

import java.util.ArrayList;

import dialogs.AdClickListener;
import adapter.ChatAdapter;
import app.chat.PremiumDialogClickListener;
import app.chat.ScrollToLatestListener;
import databinding.TranslateTextBinding;
import app.dictionary.DictionaryTtsInitListener;
import app.pdf.PdfTtsInitListener;
import app.tasks.DelayedRunnable;
import viewmodels.TranslationRepository;
import app.viewmodel.ChatRequestCoroutine;
import chat.ChatViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ToolbarClickListener implements View.OnClickListener{
    /**
     * Maps to the target type as follows: 0 needs MainActivity, 1 AiChatFragment, 2
     * DictionaryFragment, 3 PdfTranslationFragment and any other value TranslateTextFragment. A
     * mismatched pair throws ClassCastException on click.
     */
    public final int action;
    public final Object target;

    public ToolbarClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                MainActivity main = (MainActivity) target;
                boolean adsShown;
                adsShown = MainActivity.isActive;
                main.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("Main_activity_premium_btn", "Main activity premium btn click");
                main.firebaseAnalytics.a(bundle, "MainActivity");
                // Premium status here comes from the activity's preferences, while action 1 reads
                // the static SplashScreen flag instead.
                if (!main.preferences.isPremium()) {
                    Intent intent = new Intent(main, InAppActivity.class);
                    intent.putExtra("act", "sa");
                    main.startActivity(intent);
                }
                return;
            case 1:
                AiChatFragment aiChatFragment = (AiChatFragment) target;
                int defaultMode = AiChatFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(aiChatFragment, "this$0");
                // The quota applies only to non-premium users; premium users skip straight to
                // sending.
                if (!SplashScreen.isPremiumUser) {
                    PreferenceStore preferenceStore = aiChatFragment.getMessageQuota();
                    Intrinsics.checkNotNull(preferenceStore);
                    // At zero or fewer remaining messages the send is blocked: the premium dialog
                    // is shown and the method returns. The typed text therefore stays in the input
                    // and no message list changes.
                    if (preferenceStore.getRemainingMessages() <= 0) {
                        // The dialog uses a translucent, title-less full-screen theme with
                        // premium_layout as its content; its premium card, ad card and cross each
                        // get their own listener below.
                        final Dialog dialog = new Dialog(aiChatFragment.requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(R.layout.premium_layout);
                        View premiumView = dialog.findViewById(R.id.premium_btn);
                        Intrinsics.checkNotNullExpressionValue(premiumView, "premiumDialog.findViewById(R.id.premium_btn)");
                        CardView cardView = (CardView) premiumView;
                        View adView = dialog.findViewById(R.id.ad_btn);
                        Intrinsics.checkNotNullExpressionValue(adView, "premiumDialog.findViewById(R.id.ad_btn)");
                        MaterialCardView materialCardView = (MaterialCardView) adView;
                        View crossView = dialog.findViewById(R.id.cross);
                        ((TextView) dialog.findViewById(R.id.no_ofMessages_tv)).setText("Get 3 Messages");
                        ((ImageView) crossView).setOnClickListener(new SplashClickListener(dialog, 2));
                        cardView.setOnClickListener(new PremiumDialogClickListener(dialog, aiChatFragment));
                        materialCardView.setOnClickListener(new AdClickListener(1, aiChatFragment, dialog));
                        dialog.show();
                        return;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so the empty placeholder hides while the
                // chat layout and list show.
                aiChatFragment.getBinding().emptyView.setVisibility(8);
                aiChatFragment.getBinding().chatLayout.setVisibility(0);
                aiChatFragment.getBinding().chatRecyclerView.setVisibility(0);
                // The text must be read before the input is cleared two lines below; swapping that
                // order would send an empty string.
                String message = aiChatFragment.getBinding().messageInput.getText().toString();
                aiChatFragment.setHasUnsavedChat(true);
                aiChatFragment.getBinding().messageInput.setText("");
                aiChatFragment.getBinding().messageInput.clearFocus();
                FragmentActivity activity = aiChatFragment.requireActivity();
                activity.getClass();
                // input_method is Context.INPUT_METHOD_SERVICE. Hiding by the input's window token
                // closes the keyboard that was opened for that field.
                Object systemService = activity.getSystemService("input_method");
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                Intrinsics.checkNotNull(inputMethodManager);
                inputMethodManager.hideSoftInputFromWindow(aiChatFragment.getBinding().messageInput.getWindowToken(), 0);
                // The display list gets the user message followed by a loader entry with empty
                // text. The saved list gets only the user message, and the pending list, which
                // feeds the request, gets it further below.
                ArrayList<Message> messages = aiChatFragment.getDisplayMessages();
                messages.add(new Message("user", message));
                aiChatFragment.getSavedMessages().add(new Message("user", message));
                messages.add(new Message("loader", ""));
                ChatAdapter adapter = aiChatFragment.getChatAdapter();
                Intrinsics.checkNotNull(adapter);
                adapter.setMessages(messages);
                // Registered on the list's ViewTreeObserver, so ScrollToLatestListener runs after
                // the next layout pass, once the new rows exist.
                aiChatFragment.getBinding().chatRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToLatestListener(aiChatFragment));
                ArrayList<Message> history = aiChatFragment.getPendingMessages();
                history.add(new Message("user", message));
                // only the last five messages are sent as context
                while (history.size() > 5) {
                    // Trims from the front, so the oldest entries go first. For example, 7 entries
                    // lose the two oldest, leaving 5 that end with the new user message. The list
                    // belongs to the fragment, so the trim carries over to later sends.
                    history.remove(0);
                }
                final ChatViewModel viewModel = aiChatFragment.chatViewModel;
                // An unset chatViewModel throws Kotlin's UninitializedPropertyAccessException; the
                // throw null after it is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                    throw null;
                }
                final ChatRequest chatRequest = new ChatRequest(history);
                // Response state is reset before the launch: text to empty and index to 0.
                // isResponseDone is static, so clearing it affects every ChatViewModel instance,
                // not just this one.
                viewModel.responseText = "";
                viewModel.responseIndex = 0;
                ChatViewModel.isResponseDone = false;
                // The header is "Basic " followed by the Base64 of the credential string's UTF-8
                // bytes. NO_WRAP keeps line breaks out of the header value.
                String authorization = "Basic " + Base64.encodeToString("YOUR_API_USER:YOUR_API_PASSWORD".getBytes(Charsets.UTF_8), Base64.NO_WRAP);
                // Runs on the IO dispatcher inside the view model's scope, so the request is
                // cancelled when the view model is cleared; DEFAULT schedules it at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ChatRequestCoroutine(authorization, chatRequest, viewModel));
                // Posted 500 ms later on the main thread regardless of the request's progress;
                // DelayedRunnable gets the fragment and code 3 and does not wait for the
                // coroutine.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(aiChatFragment, 3), 500L);
                return;
            case 2:
                DictionaryFragment dictionaryFragment = (DictionaryFragment) target;
                int dictionaryCounter = DictionaryFragment.requestCounter;
                Bundle bundle2 = new Bundle();
                bundle2.putString("Dictionary_fragment_speech_btn", "Dictionary fragment speech btn click");
                dictionaryFragment.analytics.a(bundle2, "DictionaryFragment");
                // Each click builds a new engine and replaces the field. The init listener gets
                // the fragment so it can act once initialisation completes.
                // The engine it replaces is shut down, so its service connection is released.
                if (dictionaryFragment.textToSpeech != null) {
                    dictionaryFragment.textToSpeech.shutdown();
                }
                // The new engine is built with the fragment's context, and
                // DictionaryTtsInitListener is told when initialisation finishes.
                dictionaryFragment.textToSpeech = new TextToSpeech(dictionaryFragment.getContext(), new DictionaryTtsInitListener(dictionaryFragment));
                return;
            case 3:
                PdfTranslationFragment pdfTranslationFragment = (PdfTranslationFragment) target;
                int pdfCounter = PdfTranslationFragment.requestCounter;
                Intrinsics.checkNotNullParameter(pdfTranslationFragment, "this$0");
                final Bundle bundle3 = new Bundle();
                bundle3.putString("Pdf_translation_fragment_speak_btn", "Pdf translation fragment speak btn translate to click");
                FirebaseAnalytics firebaseAnalytics = pdfTranslationFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle3, "PdfTranslationFragment");
                // Follows the same shutdown-then-replace order as action 2, for the PDF screen's
                // engine and with PdfTtsInitListener.
                if (pdfTranslationFragment.textToSpeech != null) {
                    pdfTranslationFragment.textToSpeech.shutdown();
                }
                pdfTranslationFragment.textToSpeech = new TextToSpeech(pdfTranslationFragment.getContext(), new PdfTtsInitListener(pdfTranslationFragment));
                return;
            default:
                // Any code other than 0 to 3 reaches this branch.
                TranslateTextFragment translateTextFragment = (TranslateTextFragment) target;
                int translateCounter = TranslateTextFragment.requestCounter;
                Intrinsics.checkNotNullParameter(translateTextFragment, "this$0");
                SharedPreferences.Editor editor = null;
                final Bundle eventBundle = new Bundle();
                eventBundle.putString("Translate_text_fragment_change_lang_btn", "Translate text fragment change language btn click");
                FirebaseAnalytics translateAnalytics = translateTextFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(translateAnalytics);
                translateAnalytics.a(eventBundle, "TranslateTextFragment");
                // Swaps through a temporary. For example, first English and second French become
                // first French and second English; the country codes are swapped the same way
                // below.
                String firstLanguage = translateTextFragment.firstLanguage;
                translateTextFragment.firstLanguage = translateTextFragment.secondLanguage;
                translateTextFragment.secondLanguage = firstLanguage;
                TranslateTextBinding translateTextBinding = translateTextFragment.binding;
                Intrinsics.checkNotNull(translateTextBinding);
                translateTextBinding.firstLanguageText.setText(translateTextFragment.firstLanguage);
                TranslateTextBinding translateTextBinding2 = translateTextFragment.binding;
                Intrinsics.checkNotNull(translateTextBinding2);
                translateTextBinding2.secondLanguageText.setText(translateTextFragment.secondLanguage);
                String firstCountryCode = translateTextFragment.firstCountryCode;
                translateTextFragment.firstCountryCode = translateTextFragment.secondCountryCode;
                translateTextFragment.secondCountryCode = firstCountryCode;
                Context context = translateTextFragment.context;
                // With a null context no preferences are opened and the editor stays null. The
                // swap then still reaches the views and the view model but is not saved.
                SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("default", 0) : null;
                SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
                if (edit != null) {
                    edit.putString("language1", translateTextFragment.firstLanguage);
                    edit.putString("language2", translateTextFragment.secondLanguage);
                    edit.putString("countrycode1", translateTextFragment.firstCountryCode);
                    edit.putString("countrycode2", translateTextFragment.secondCountryCode);
                    editor = edit;
                }
                // apply writes asynchronously, and the four keys go out together from one editor.
                if (editor != null) {
                    editor.apply();
                }
                String language1 = translateTextFragment.firstLanguage;
                // These null checks run after the swap and the save. A null language or code
                // therefore throws here with the fields, views and preferences already changed.
                Intrinsics.checkNotNull(language1);
                String countryCode1 = translateTextFragment.firstCountryCode;
                Intrinsics.checkNotNull(countryCode1);
                TranslationRepository translateViewModel = translateTextFragment.viewModel;
                Intrinsics.checkNotNull(translateViewModel);
                // The four values are set one at a time in this order: first language, first code,
                // second language, second code.
                translateViewModel.firstLanguage.setValue(language1);
                TranslationRepository translateViewModel2 = translateTextFragment.viewModel;
                Intrinsics.checkNotNull(translateViewModel2);
                translateViewModel2.firstCountryCode.setValue(countryCode1);
                String language2 = translateTextFragment.secondLanguage;
                Intrinsics.checkNotNull(language2);
                String countryCode2 = translateTextFragment.secondCountryCode;
                Intrinsics.checkNotNull(countryCode2);
                TranslationRepository translateViewModel3 = translateTextFragment.viewModel;
                Intrinsics.checkNotNull(translateViewModel3);
                translateViewModel3.secondLanguage.setValue(language2);
                TranslationRepository translateViewModel4 = translateTextFragment.viewModel;
                Intrinsics.checkNotNull(translateViewModel4);
                translateViewModel4.secondCountryCode.setValue(countryCode2);
                // Both flags are reloaded from the swapped country codes through World.getFlagOf.
                // requireContext throws IllegalStateException if the fragment is not attached.
                Glide.with(translateTextFragment.requireContext()).load(World.getFlagOf(translateTextFragment.firstCountryCode)).into(translateTextFragment.binding.firstFlagImage);
                Glide.with(translateTextFragment.requireContext()).load(World.getFlagOf(translateTextFragment.secondCountryCode)).into(translateTextFragment.binding.secondFlagImage);
                return;
        }
    }
}
