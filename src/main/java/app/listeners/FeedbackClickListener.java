/*
 * Two-way click dispatcher bound to an activity plus up to two objects whose types depend on kind:
 * for 0, payload is a Dialog and extra is unused; for any other kind, payload is a Bitmap and
 * extra a BottomSheetDialog. Kind 0 closes the main screen's feedback dialog, and the other branch
 * sets the previewed wallpaper and closes its sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    // Selects which click action this listener performs on the activity.
    public final int kind;

    public final AppCompatActivity activity;
    public final Object payload;
    public final Object extra;

    public FeedbackClickListener(AppCompatActivity activity, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        AppCompatActivity activity = this.activity;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                Dialog feedbackDialog = (Dialog) payload;
                feedbackDialog.dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putString("Main_activity_feedback_cross_btn", "Main activity feedback cross btn click");
                FirebaseAnalytics firebaseAnalytics = mainActivity.firebaseAnalytics;
                firebaseAnalytics.a(bundle2, "MainActivity");
                return;
            default:
                PreviewWallPaperActivity previewWallPaperActivity = (PreviewWallPaperActivity) activity;
                Bitmap bitmap = (Bitmap) payload;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                List<String> wallpaperUrls = PreviewWallPaperActivity.wallpaperUrls;
                // Intrinsics.checkNotNull throws NullPointerException for a null bitmap before
                // setWallpaper, so no toast or dismissal happens then.
                Intrinsics.checkNotNull(bitmap);
                previewWallPaperActivity.setWallpaper(bitmap, 1);
                // Duration 0 is Toast.LENGTH_SHORT; the message shows as soon as setWallpaper
                // returns.
                Toast.makeText(previewWallPaperActivity, "Wallpaper set Successfully!", 0).show();
                // The bottom sheet closes only after the wallpaper call and the toast.
                dialog.dismiss();
                return;
        }
    }
}
