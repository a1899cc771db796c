/*
 * Handles four kinds of button click, chosen by the integer action code given at construction; the
 * code also fixes which screen object the stored target is cast to. Action 0 closes the main
 * activity's drawer and opens the purchase screen for non-premium users. Action 1 shares the
 * dictionary message text, and action 2 navigates up from the PDF screen. Any other code opens the
 * language picker for the second language. Each branch first passes a bundle that names the click
 * to the screen's firebaseAnalytics object.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker.LanguagePickerFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment;

import androidx.core.os.BundleKt;
import kotlin.TuplesKt;
import app.utils.ClipboardUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.Navigation;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * The target is cast on every click, so it must match the action: action 0 needs a
     * MainActivity, 1 a DictionaryFragment, 2 a PdfTranslationFragment and any other value a
     * TranslateTextFragment. A mismatch throws ClassCastException at click time, not at
     * construction.
     */
    public final Object target;
    public final int action;
    public ButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                // The drawer is closed for every user, premium or not, before the premium check.
                mainActivity.drawerLayout.closeDrawers();
                final Bundle bundle = new Bundle();
                bundle.putString("Main_activity_menu_premium_btn", "Main activity menu premium btn click");
                mainActivity.firebaseAnalytics.a(bundle, "MainActivity");
                // Premium users get only the drawer close and the analytics call; everyone else is
                // sent to InAppActivity with the extra act set to sa.
                if (!mainActivity.preferences.isPremium()) {
                    Intent intent = new Intent(mainActivity, InAppActivity.class);
                    intent.putExtra("act", "sa");
                    mainActivity.startActivity(intent);

                }
                return;
            case 1:
                DictionaryFragment dictionaryFragment = (DictionaryFragment) target;
                int dictionaryCounter = DictionaryFragment.requestCounter;
                Bundle bundle1 = new Bundle();
                bundle1.putString("Dictionary_fragment_send_message_btn", "Dictionary fragment send message btn click");
                dictionaryFragment.analytics.a(bundle1, "DictionaryFragment");
                // Shares whatever the message field holds at click time, read through the
                // fragment's binding and passed with its context to ClipboardUtil.
                ClipboardUtil.shareText(dictionaryFragment.context, dictionaryFragment.binding.messageText.getText().toString());
                return;
            case 2:
                PdfTranslationFragment pdfTranslationFragment = (PdfTranslationFragment) target;
                int pdfCounter = PdfTranslationFragment.requestCounter;
                // Throws NullPointerException when the target is null, before any analytics work.
                Intrinsics.checkNotNullParameter(pdfTranslationFragment, "this$0");
                final Bundle bundle2 = new Bundle();
                bundle2.putString("Pdf_translation_fragment_select_pdf_btn", "Pdf translation fragment select pdf btn click");
                FirebaseAnalytics firebaseAnalytics = pdfTranslationFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle2, "PdfTranslationFragment");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The NavController is looked up from the clicked view, so the button must sit
                // inside a navigation host's view tree; otherwise findNavController throws
                // IllegalStateException.
                Navigation.findNavController(view).navigateUp();
                return;
            // Any code other than 0, 1 or 2 reaches this branch; for example, 3 or -1 both treat
            // the target as a TranslateTextFragment.
            default:
                TranslateTextFragment translateTextFragment = (TranslateTextFragment) target;
                int translateCounter = TranslateTextFragment.requestCounter;
                Intrinsics.checkNotNullParameter(translateTextFragment, "this$0");
                // A null view skips the whole branch, including analytics, because the picker is
                // opened from the view.
                if (view != null) {
                    final Bundle eventBundle = BundleKt.bundleOf(TuplesKt.to("Translate_text_fragment_second_lang_btn", "Translate text fragment second_language btn click"));
                    FirebaseAnalytics translateAnalytics = translateTextFragment.firebaseAnalytics;
                    Intrinsics.checkNotNull(translateAnalytics);
                    translateAnalytics.a(eventBundle, "TranslateTextFragment");
                    translateTextFragment.openLanguagePicker(view, "2");
                    // pendingAction is reset to an empty string only after openLanguagePicker
                    // returns, so that call still sees the earlier value.
                    LanguagePickerFragment.pendingAction = "";
                    return;
                }
                return;
        }
    }
}
