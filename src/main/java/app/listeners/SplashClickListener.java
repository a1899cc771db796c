/*
 * Kind-indexed click dispatcher whose six branches open an external page from the purchase screen,
 * run the splash screen's get-started flow, dismiss a dialog, show the free-message limit dialog
 * on the explore screen, restart text-to-speech on the PDF screen and copy the source text on the
 * translation screen. Branch 3 wires branch 2 to its own close icon by building a second
 * SplashClickListener around the new dialog. The target is cast per branch, so kind and target
 * class must agree.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.explore.ExploreFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment;

import databinding.TranslateTextBinding;

import dialogs.AdClickListener;

import explore.PremiumClickListener;

import kotlin.jvm.internal.Intrinsics;

import speech.TextToSpeechInitListener;

import app.utils.ClipboardUtil;

public final class SplashClickListener implements View.OnClickListener {
    // Selects which click action this listener performs on the target.
    public final int kind;

    public final View.OnCreateContextMenuListener target;

    public SplashClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (kind) {
            case 0:
                InAppActivity inAppActivity = (InAppActivity) onCreateContextMenuListener;
                int requestCode = InAppActivity.purchaseRequestCode;
                // Any exception from starting the VIEW intent, such as no app able to handle it,
                // is caught and reported with the no-activity toast.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://developer.example/home"));
                    inAppActivity.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    String string = inAppActivity.getString(R.string.no_activity_found);
                    ClipboardUtil.showToast(inAppActivity.context, string);
                    return;
                }
            case 1:
                SplashScreen splashScreen = (SplashScreen) onCreateContextMenuListener;
                boolean isFirstRun = SplashScreen.isFirstRun;
                Bundle bundle = new Bundle();
                bundle.putString("Get_Started_btn", "get started btn click");
                FirebaseAnalytics firebaseAnalytics = splashScreen.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(bundle, "SplashScreen");
                PreferenceStore preferenceStore = splashScreen.preferenceStore;
                Intrinsics.checkNotNull(preferenceStore);
                String str = preferenceStore.launchCountKey;
                // A stored launch count of exactly 2 persists the skip flag with commit, which
                // writes synchronously, and sets the in-memory flag; counts of 1 or 3 leave the
                // stored flag alone. Example: at count 2 true is stored, so this and later
                // get-started clicks skip the notification prompt.
                if (preferenceStore.sharedPreferences.getInt(str, 0) == 2) {
                    PreferenceStore preferenceStore2 = splashScreen.preferenceStore;
                    Intrinsics.checkNotNull(preferenceStore2);
                    String key = preferenceStore2.skipNotificationKey;
                    SharedPreferences.Editor editor = preferenceStore2.editor;
                    editor.putBoolean(key, true);
                    editor.commit();
                    splashScreen.skipNotificationPrompt = true;
                }
                PreferenceStore preferenceStore3 = splashScreen.preferenceStore;
                Intrinsics.checkNotNull(preferenceStore3);
                // The stored flag is read even right after being written, so a skip recorded on an
                // earlier run applies here too.
                if (preferenceStore3.sharedPreferences.getBoolean(preferenceStore3.skipNotificationKey, false)) {
                    splashScreen.skipNotificationPrompt = true;
                }
                // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, or when
                // already granted or skipped, the next screen opens at once. When the request is
                // made instead, this method does not open the next screen itself.
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] strArr = {"android.permission.POST_NOTIFICATIONS"};
                    if (ContextCompat.checkSelfPermission(splashScreen, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !splashScreen.skipNotificationPrompt) {
                        ActivityCompat.requestPermissions(splashScreen, strArr, splashScreen.notificationRequestCode);
                    } else {
                        splashScreen.openNextScreen();
                    }
                } else {
                    splashScreen.openNextScreen();
                }
                return;
            case 2:
                Dialog premiumDialog = (Dialog) onCreateContextMenuListener;
                int defaultMode = AiChatFragment.DEFAULT_MODE;
                premiumDialog.dismiss();
                return;
            case 3:
                ExploreFragment exploreFragment = (ExploreFragment) onCreateContextMenuListener;
                int freeMessageLimit = ExploreFragment.freeMessageLimit;
                // Builds a new translucent full-screen dialog on each click; its close icon gets
                // kind 2 of this class, which only dismisses it, while the premium and ad cards
                // get their own listeners, each given the dialog and the fragment.
                Dialog dialog = new Dialog(exploreFragment.requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.limit_dialog_layout);
                // The two buttons are cast to CardView and MaterialCardView, so the layout ids
                // must be of those types or the click throws ClassCastException.
                View premiumButton = dialog.findViewById(R.id.premium_btn);
                View view2 = (CardView) premiumButton;
                View adButton = dialog.findViewById(R.id.ad_btn);
                View view3 = (MaterialCardView) adButton;
                View messagesView = dialog.findViewById(R.id.no_ofMessages_tv);
                ((TextView) messagesView).setText("Get 3 Messages");
                ((ImageView) dialog.findViewById(R.id.cross)).setOnClickListener(new SplashClickListener(dialog, 2));
                view2.setOnClickListener(new PremiumClickListener(dialog, exploreFragment));
                view3.setOnClickListener(new AdClickListener(1, exploreFragment, dialog));
                dialog.show();
                return;
            case 4:
                PdfTranslationFragment pdfTranslationFragment = (PdfTranslationFragment) onCreateContextMenuListener;
                int filePickRequestCode = PdfTranslationFragment.filePickRequestCode;
                Bundle bundle2 = new Bundle();
                bundle2.putString("Pdf_translation_fragment_speak_btn", "Pdf translation fragment speak btn translate from click");
                FirebaseAnalytics firebaseAnalytics2 = pdfTranslationFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "PdfTranslationFragment");
                // Every click builds a new TextToSpeech and replaces the field. Initialisation is
                // asynchronous and reports to the listener, so no speech starts within this
                // method.
                // The engine it replaces is shut down, so its service connection is released.
                if (pdfTranslationFragment.textToSpeech != null) {
                    pdfTranslationFragment.textToSpeech.shutdown();
                }
                pdfTranslationFragment.textToSpeech = new TextToSpeech(pdfTranslationFragment.getContext(), new TextToSpeechInitListener(pdfTranslationFragment));
                return;
            default:
                TranslateTextFragment translateTextFragment = (TranslateTextFragment) onCreateContextMenuListener;
                int speechRequestCode = TranslateTextFragment.speechRequestCode;
                Bundle bundle3 = new Bundle();
                bundle3.putString("Translate_text_fragment_copy_btn", "Translate text fragment translate from btn click");
                FirebaseAnalytics firebaseAnalytics3 = translateTextFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle3, "TranslateTextFragment");
                // Copies the source text, not the translation; the boolean from copyToClipboard
                // picks the success or the failure toast.
                Context context = translateTextFragment.context;
                TranslateTextBinding translateTextBinding = translateTextFragment.binding;
                Intrinsics.checkNotNull(translateTextBinding);
                if (ClipboardUtil.copyToClipboard(context, translateTextBinding.sourceText.getText().toString())) {
                    String string2 = translateTextFragment.getString(R.string.copy_to_clipboard);
                    ClipboardUtil.showToast(translateTextFragment.context, string2);
                    return;
                } else {
                    String string3 = translateTextFragment.getString(R.string.could_not_copy_text_to_clipboard);
                    ClipboardUtil.showToast(translateTextFragment.context, string3);
                    return;
                }
        }
    }
}
