/*
 * Click handler for a dialog shown over MainActivity: it opens the system Wi-Fi settings through
 * the android.settings.WIFI_SETTINGS action with request code 0, then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity;

public final class WifiSettingsClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public WifiSettingsClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
        // Dismissal follows the launch, so if startActivityForResult throws, the dialog stays
        // open.
        this.dialog.dismiss();
    }
}
