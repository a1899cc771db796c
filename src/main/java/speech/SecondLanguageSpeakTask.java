package speech;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat.ChatFragment;

/** Runs after the interstitial: counts the click and takes the second speaker's speech. */
public final class SecondLanguageSpeakTask implements Runnable {
    public final ChatFragment fragment;

    public SecondLanguageSpeakTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ChatFragment.clickCounter++;
        fragment.speak(true);
    }
}
