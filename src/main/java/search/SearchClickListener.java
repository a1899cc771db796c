/*
 * Focuses the language picker's search field on tap and asks the input method to show the keyboard
 * for it.
 */
package search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.languagepicker.LanguagePickerFragment;

/** A tap on the picker's search field focuses it and opens the keyboard. */
public final class SearchClickListener implements View.OnClickListener {
    public final LanguagePickerFragment fragment;

    public SearchClickListener(LanguagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Focus comes first because showSoftInput acts on the view that has input focus.
        fragment.searchInput.requestFocus();
        // requireContext throws IllegalStateException if the fragment is not attached.
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT lets the system decline or hide the keyboard more readily than an explicit
        // request.
        imm.showSoftInput(fragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
