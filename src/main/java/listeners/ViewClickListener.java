package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;

/**
 * Click handler of two screens; the kind picks the cast: 1 is DictionaryFragment (clear the word
 * and its result), any other value the language picker (back: the bottom navigation shows again).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ViewClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            DictionaryFragment dictionaryFragment = (DictionaryFragment) fragment;
            dictionaryFragment.binding.inputText.setText("");
            dictionaryFragment.binding.resultText.setText("");
            dictionaryFragment.binding.messageText.setText("");
            dictionaryFragment.binding.resultLayout.setVisibility(View.GONE);
            dictionaryFragment.binding.outputText.setVisibility(View.GONE);
            return;
        }
        if (HomeActivity.binding != null) {
            HomeActivity.binding.contentLayout.bottomNavigation.setVisibility(View.VISIBLE);
        }
        Navigation.findNavController(view).navigateUp();
    }
}
