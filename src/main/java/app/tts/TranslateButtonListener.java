/*
 * Handles the end of an action on the translator screen. It registers the action with
 * HomeActivity, translates the current input text and hides the soft keyboard. The completed and
 * failed callbacks run the same steps, so translation goes ahead however the action ends.
 */
package app.tts;

import android.view.inputmethod.InputMethodManager;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity;

import ads.TranslateActionListener;

public final class TranslateButtonListener implements TranslateActionListener {
    public final TranslatorFragment2 fragment;

    public TranslateButtonListener(TranslatorFragment2 translatorFragment2) {
        this.fragment = translatorFragment2;
    }

    @Override
    public final void onCompleted() {
        TranslatorFragment2 translatorFragment2 = this.fragment;
        ((HomeActivity) translatorFragment2.requireActivity()).getClass();
        HomeActivity.registerAction();
        translatorFragment2.translateText(translatorFragment2.binding.inputText.getText().toString());
        // Hiding the keyboard needs the focused view's window token. Any exception, such as when
        // nothing has focus, is swallowed so the translation already started is not affected.
        try {
            ((InputMethodManager) translatorFragment2.requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(translatorFragment2.requireActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onFailed() {
        TranslatorFragment2 translatorFragment2 = this.fragment;
        ((HomeActivity) translatorFragment2.requireActivity()).getClass();
        HomeActivity.registerAction();
        translatorFragment2.translateText(translatorFragment2.binding.inputText.getText().toString());
        try {
            ((InputMethodManager) translatorFragment2.requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(translatorFragment2.requireActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception unused) {
        }
    }
}
