// Stand-in for the app-open ad manager: shows no ad; the flag says when one must not show.
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ads;

public final class AppOpenManager {
    public static boolean skipAppOpenAd;

    private AppOpenManager() {
    }
}
