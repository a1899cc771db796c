/*
 * Supplies ViewPager2 with the four home pages, creating a new fragment for each position it asks
 * for. Only the translate page gets arguments. cameraMode is fixed in the constructor and passed
 * under the "camera" key to every translate page created.
 */
package adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat.ChatFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment;

import app.tts.TranslatorFragment2;

/**
 * The home pages in tab order: translate, chat, dictionary, pronounce. The translate page gets the
 * camera mode, which opens its camera choice at start when it is "camera".
 */
public class HomePagerAdapter extends FragmentStateAdapter {
    public final String cameraMode;

    public HomePagerAdapter(@NonNull Fragment fragment, String cameraMode) {
        super(fragment);
        this.cameraMode = cameraMode;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 1 to 3 give chat, dictionary and pronounce. Position 0, and any other value,
        // falls to default and gets the translate page.
        switch (position) {
            case 1:
                return new ChatFragment();
            case 2:
                return new DictionaryFragment();
            case 3:
                return new TranslatorFragment2();
            default:
                TranslateTextFragment fragment = new TranslateTextFragment();
                Bundle arguments = new Bundle();
                // A null cameraMode is stored as null under "camera".
                arguments.putString("camera", cameraMode);
                fragment.setArguments(arguments);
                return fragment;
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four, so positions 0 to 3 are the only ones requested.
        return 4;
    }
}
