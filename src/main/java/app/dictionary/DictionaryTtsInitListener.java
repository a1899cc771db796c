/*
 * Serves as the init callback for the dictionary fragment's TextToSpeech. On success it sets US
 * English and speaks whatever the result text view shows at that moment; on any other status
 * nothing happens.
 */
package app.dictionary;

import android.speech.tts.TextToSpeech;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;

import java.util.Locale;

/** Once the engine is ready, speaks the looked-up word in English. */
public final class DictionaryTtsInitListener implements TextToSpeech.OnInitListener {
    public final DictionaryFragment fragment;

    public DictionaryTtsInitListener(DictionaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            fragment.textToSpeech.setLanguage(Locale.US);
            // QUEUE_FLUSH cancels anything already queued, and no utterance id is given.
            fragment.textToSpeech.speak(fragment.binding.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }
}
