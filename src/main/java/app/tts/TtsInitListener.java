/*
 * Finishes configuring the fragment's text-to-speech engine once it reports its init status.
 */
package app.tts;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TranslatorFragment2 fragment;

    public TtsInitListener(TranslatorFragment2 translatorFragment2) {
        this.fragment = translatorFragment2;
    }

    public final void onInit(int status) {
        TranslatorFragment2 translatorFragment2 = this.fragment;
        // -1 is TextToSpeech.ERROR; any other status sets up the engine.
        if (status != -1) {
            // The US locale is applied only on API 26 and above; older devices keep the engine's
            // default language.
            if (Build.VERSION.SDK_INT >= 26) {
                translatorFragment2.textToSpeech.setLanguage(Locale.US);
            }
            translatorFragment2.textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(translatorFragment2));
            return;
        }
        int state = TranslatorFragment2.ttsState;
        translatorFragment2.getClass();
    }
}
