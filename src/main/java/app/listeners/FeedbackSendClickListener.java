/*
 * Handles the send button of the feedback dialog. It adds a key to the bundle it was given and
 * passes the bundle to the activity's analytics object. It then offers an email chooser pre-filled
 * with the recipient from resources, a fixed subject and the typed feedback. The dialog is
 * dismissed whether or not an email app is found.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;

import app.utils.ClipboardUtil;

public final class FeedbackSendClickListener implements View.OnClickListener{

    public final MainActivity activity;
    /**
     * The bundle comes from the caller and is written on each click, so repeated clicks reuse it
     * and overwrite the same key.
     */
    public final Bundle bundle;;
    public final Dialog dialog;
    public final EditText feedbackText;

    public FeedbackSendClickListener(MainActivity activity, Bundle bundle, EditText feedbackText, Dialog dialog) {
        this.activity = activity;;
        this.bundle = bundle;
        this.feedbackText = feedbackText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.getClass();
        bundle.putString("Main_activity_feedback_send_btn", "Main activity  feedback dialog send btn click");
        activity.firebaseAnalytics.a(bundle, "MainActivity");
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.feedback_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Feedback");
        intent.putExtra(Intent.EXTRA_TEXT,  feedbackText.getText().toString());

        try {
            // The chooser lets the user pick a mail app. If starting it throws
            // ActivityNotFoundException, a toast is shown instead and the dialog is still
            // dismissed below.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            ClipboardUtil.showToast(activity, activity.getString(R.string.no_email_clients_installed));
        }
        dialog.dismiss();
    }
}
