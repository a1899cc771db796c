/*
 * Routes one click to one of six actions, chosen by the kind fixed at construction and applied to
 * a target typed as View.OnCreateContextMenuListener, a type that activities, fragments and
 * dialogs all implement. onClick casts the target to the class its branch expects, so a kind
 * paired with the wrong target fails with ClassCastException only when the view is clicked. The
 * actions start a purchase for the selected plan, open the purchase screen from the drawer,
 * dismiss a dialog, copy a dictionary result, clear a translation and apply a previewed wallpaper.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity;

import java.util.List;

import databinding.TranslateTextBinding;

import kotlin.jvm.internal.Intrinsics;

import preview.WallpaperDownloader;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.utils.ClipboardUtil;

public final class ActivityClickListener implements View.OnClickListener {
    // Selects which click action this listener performs on the target.
    public final int kind;

    /**
     * Never cast here; each branch casts it, so the object must be of the class that its kind's
     * branch expects.
     */
    public final View.OnCreateContextMenuListener target;

    /**
     * Stores both values without any check, so a mismatch between kind and target only surfaces on
     * click.
     */
    public ActivityClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (kind) {
            case 0:
                InAppActivity inAppActivity = (InAppActivity) onCreateContextMenuListener;
                int requestCode = InAppActivity.purchaseRequestCode;
                FirebaseAnalytics firebaseAnalytics = inAppActivity.firebaseAnalytics;
                // Intrinsics.checkNotNull throws NullPointerException if the activity's analytics
                // field is unset, so no purchase starts then.
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(null, "LifeTimeInAppButtonClick");
                // The three plan checks run in order and each returns after starting its purchase;
                // a selectedPlan that matches none of them, or is null, ends the click with no
                // purchase. A new SubscriptionPurchaser is built per click and given the
                // activity's launch intent.
                if (Intrinsics.areEqual(inAppActivity.selectedPlan, "yearly_subscription_ai")) {
                    SubscriptionPurchaser subscriptionPurchaser = new SubscriptionPurchaser(inAppActivity);
                    Intent intent = inAppActivity.getIntent();
                    subscriptionPurchaser.purchase(inAppActivity, "yearly_subscription_ai", intent);
                    return;
                }
                if (Intrinsics.areEqual(inAppActivity.selectedPlan, "monthly_subscription_ai")) {
                    SubscriptionPurchaser subscriptionPurchaser2 = new SubscriptionPurchaser(inAppActivity);
                    Intent intent2 = inAppActivity.getIntent();
                    subscriptionPurchaser2.purchase(inAppActivity, "monthly_subscription_ai", intent2);
                    return;
                }
                if (Intrinsics.areEqual(inAppActivity.selectedPlan, "lifetime_ai")) {
                    SubscriptionPurchaser subscriptionPurchaser3 = new SubscriptionPurchaser(inAppActivity);
                    Intent intent3 = inAppActivity.getIntent();
                    subscriptionPurchaser3.purchase(inAppActivity, "lifetime_ai", intent3);
                    return;
                }
                return;
            case 1:
                MainActivity context = (MainActivity) onCreateContextMenuListener;
                // The drawer is closed first, so it closes for premium users too, whose click then
                // ends with no screen change.
                context.drawerLayout.closeDrawers();
                Bundle bundle2 = new Bundle();
                bundle2.putString("Main_activity_menu_remove_ad_btn", "Main activity menu remove ads  btn click");
                context.firebaseAnalytics.a(bundle2, "MainActivity");
                // Only non-premium users are sent to InAppActivity, with the act extra attached.
                if (!context.preferences.isPremium()) {
                    Intent intent4 = new Intent(context, InAppActivity.class);
                    intent4.putExtra("act", "sa");
                    context.startActivity(intent4);
                    return;
                }
                return;
            case 2:
                Dialog premiumDialog = (Dialog) onCreateContextMenuListener;
                int defaultMode = AiChatFragment.DEFAULT_MODE;
                // Dismissing the dialog is the whole action for this kind.
                premiumDialog.dismiss();
                return;
            case 3:
                DictionaryFragment dictionaryFragment = (DictionaryFragment) onCreateContextMenuListener;
                int requestCounter = DictionaryFragment.requestCounter;
                Bundle bundle3 = new Bundle();
                bundle3.putString("Dictionary_fragment_copy_btn", "Dictionary fragment copy btn click");
                dictionaryFragment.analytics.a(bundle3, "DictionaryFragment");
                // copyToClipboard reports success as a boolean, and each outcome shows its own
                // toast, so the user gets feedback whether the copy worked or not.
                if (ClipboardUtil.copyToClipboard(dictionaryFragment.context, dictionaryFragment.binding.resultText.getText().toString())) {
                    String string = dictionaryFragment.getString(R.string.copy_to_clipboard);
                    ClipboardUtil.showToast(dictionaryFragment.context, string);
                    return;
                } else {
                    String string2 = dictionaryFragment.getString(R.string.could_not_copy_text_to_clipboard);
                    ClipboardUtil.showToast(dictionaryFragment.context, string2);
                    return;
                }
            case 4:
                TranslateTextFragment translateTextFragment = (TranslateTextFragment) onCreateContextMenuListener;
                int speechRequestCode = TranslateTextFragment.speechRequestCode;
                Bundle bundle4 = new Bundle();
                bundle4.putString("Translate_text_fragment_trash_btn", "Translate text fragment trash translate to btn click");
                FirebaseAnalytics firebaseAnalytics3 = translateTextFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle4, "TranslateTextFragment");
                TranslateTextBinding translateTextBinding = translateTextFragment.binding;
                Intrinsics.checkNotNull(translateTextBinding);
                // Resets the screen to its input state: 0 is View.VISIBLE for the hint, 8 is
                // View.GONE for the translation layout and its actions, and the translated text is
                // emptied.
                translateTextBinding.inputHintLayout.setVisibility(0);
                TranslateTextBinding translateTextBinding2 = translateTextFragment.binding;
                Intrinsics.checkNotNull(translateTextBinding2);
                translateTextBinding2.translationLayout.setVisibility(8);
                TranslateTextBinding translateTextBinding3 = translateTextFragment.binding;
                Intrinsics.checkNotNull(translateTextBinding3);
                translateTextBinding3.translationActions.setVisibility(8);
                TranslateTextBinding translateTextBinding4 = translateTextFragment.binding;
                Intrinsics.checkNotNull(translateTextBinding4);
                translateTextBinding4.translatedText.setText("");
                return;
            default:
                PreviewWallPaperActivity previewWallPaperActivity = (PreviewWallPaperActivity) onCreateContextMenuListener;
                List<String> wallpaperUrls = PreviewWallPaperActivity.wallpaperUrls;
                // Live wallpapers need no bitmap, so showApplyOptions gets null. The comparison
                // passes ignoreCase false, so it is case-sensitive, and a missing type extra
                // compares as not equal.
                if (StringsKt.equals(previewWallPaperActivity.getIntent().getStringExtra("type"), "live", false)) {
                    previewWallPaperActivity.showApplyOptions(null);
                    return;
                }
                Bitmap bitmap = previewWallPaperActivity.wallpaperBitmap;
                // With no cached bitmap, a loading dialog is stored in the activity's
                // loadingDialog field and shown, then a WallpaperDownloader for the current
                // wallpaper's image is launched; this method returns without waiting and does not
                // call showApplyOptions here.
                if (bitmap == null) {
                    String img = previewWallPaperActivity.getCurrentWallpaper().getImg();
                    Dialog loadingDialog = previewWallPaperActivity.createLoadingDialog();
                    previewWallPaperActivity.loadingDialog = loadingDialog;
                    loadingDialog.show();
                    // Each click creates a new CoroutineScope on Dispatchers.IO, which is not
                    // stored anywhere.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallpaperDownloader(previewWallPaperActivity, img));
                    return;
                }
                // A bitmap already loaded is reused, so later clicks skip the download.
                previewWallPaperActivity.showApplyOptions(bitmap);
                return;
        }
    }
}
