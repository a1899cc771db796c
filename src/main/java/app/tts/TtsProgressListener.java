/*
 * Mirrors text-to-speech playback in the translator screen's speak button. When an utterance
 * starts, the icon is tinted white and the button gets its pressed background; when it finishes,
 * the icon turns black and the normal background returns. The error and stop callbacks only log.
 */
package app.tts;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

import androidx.core.content.ContextCompat;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TranslatorFragment2 fragment;

    public TtsProgressListener(TranslatorFragment2 translatorFragment2) {
        this.fragment = translatorFragment2;
    }

    public final void onDone(String utteranceId) {
        Log.d("tts", "onDone: ");
        // The engine calls back on its synthesis thread; views change on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The fragment's binding and context are read when the posted task runs, not when the
            // engine calls back.
            TranslatorFragment2 translatorFragment2 = this.fragment;
            translatorFragment2.binding.speakIcon.setImageTintList(ColorStateList.valueOf(translatorFragment2.requireContext().getResources().getColor(R.color.black)));
            translatorFragment2.binding.speakButton.setBackground(ContextCompat.getDrawable(translatorFragment2.requireActivity(), R.drawable.arrow_bg));
        });
    }

    public final void onError(String utteranceId) {
        Log.d("tts", "onError: ");
    }

    public final void onStart(String utteranceId) {
        Log.d("tts", "onStart: ");
        // onStart also arrives on the engine's thread, so it takes the same main-thread hop as
        // onDone.
        new Handler(Looper.getMainLooper()).post(() -> {
            TranslatorFragment2 translatorFragment2 = this.fragment;
            translatorFragment2.binding.speakIcon.setImageTintList(ColorStateList.valueOf(translatorFragment2.requireContext().getResources().getColor(R.color.white)));
            translatorFragment2.binding.speakButton.setBackground(ContextCompat.getDrawable(translatorFragment2.requireActivity(), R.drawable.ic_arrow_pressed));
        });
    }

    public final void onStop(String utteranceId, boolean interrupted) {
        // The base class keeps its default handling of the stop; this override adds only a log
        // line.
        super.onStop(utteranceId, interrupted);
        Log.d("tts", "onStop: ");
    }
}
