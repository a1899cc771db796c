/*
 * Passes each change of the picker's search text to the fragment's language adapter as a filter
 * string; the other two callbacks do nothing.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker.LanguagePickerFragment;

/** Filters the picker's grid by the typed text. */
public final class SearchTextWatcher implements TextWatcher {
    public final LanguagePickerFragment fragment;

    public SearchTextWatcher(LanguagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke, so each one refilters, and s holds the whole new text
        // rather than only the inserted part.
        fragment.languageAdapter.filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
