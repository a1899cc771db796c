/*
 * Follows a Boolean loading state and sets the dictionary progress bar's visibility to match on
 * each change.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;

/** Shows the dictionary's progress bar while a search runs. */
public final class LoadingObserver implements Observer<Boolean> {
    public final DictionaryFragment fragment;
    public final int kind;

    public LoadingObserver(DictionaryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Boolean.TRUE.equals treats null as false, so a null value hides the bar instead of
        // throwing on unboxing.
        fragment.binding.progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }
}
