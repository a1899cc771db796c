/*
 * Reads the dictionary fragment's input field at the moment of the tap and passes its text to
 * translateText.
 */
package handlers;

import android.view.View;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;

/** The dictionary's search button: looks up the typed word. */
public final class FragmentClickListener implements View.OnClickListener {
    public final DictionaryFragment fragment;
    public final int kind;

    public FragmentClickListener(DictionaryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The text is passed as it stands, including an empty string; no trimming or empty check
        // happens here.
        fragment.translateText(fragment.binding.inputText.getText().toString());
    }
}
