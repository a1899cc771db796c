/*
 * Kind-indexed click dispatcher that holds its target as a plain Object and casts it in each
 * branch. Its five actions select the monthly plan on the purchase screen, start voice input on
 * the dictionary or text translation screens after a microphone permission check, step back on the
 * PDF screen, and open an author info dialog for the previewed wallpaper. A kind paired with a
 * target of the wrong class fails with ClassCastException on click.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.dictionary.DictionaryFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity;

import java.util.List;

import databinding.PdfTranslationBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.Navigation;

import app.wallpaper.WallpaperItem;

import preview.InfoDialogDismissListener;

public final class ControlClickListener implements View.OnClickListener {
    // Selects which click action this listener performs on the target.
    public final int kind;

    public final Object target;

    /**
     * No check ties kind to the target's class here.
     */
    public ControlClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                InAppActivity inAppActivity = (InAppActivity) target;
                int requestCode = InAppActivity.purchaseRequestCode;
                TextView textView = inAppActivity.privacy;
                // Selecting the monthly plan restyles all three plan cards together: monthly gets
                // the selected background, check mark, cyan title and visible price, while yearly
                // and lifetime are reset, so only the monthly card looks selected afterwards.
                textView.setText("Unless you cancel before the 3 day free trial expires, you will be charged Monthly subscription is auto-renewable.");
                View view2 = inAppActivity.monthly;
                view2.setBackground(ContextCompat.getDrawable(inAppActivity.context, R.drawable.inapp_selected));
                inAppActivity.getBinding().monthlyCheck.setVisibility(View.VISIBLE);
                inAppActivity.getBinding().lifetimeCheck.setVisibility(View.GONE);
                inAppActivity.getBinding().yearlyCheck.setVisibility(View.GONE);
                inAppActivity.getBinding().monthlyTitle.setTextColor(ContextCompat.getColor(inAppActivity, R.color.cyan));
                inAppActivity.getBinding().yearlyTitle.setTextColor(ContextCompat.getColor(inAppActivity, R.color.un_select_color));
                inAppActivity.getBinding().lifetimeTitle.setTextColor(ContextCompat.getColor(inAppActivity, R.color.un_select_color));
                inAppActivity.getBinding().monthlyPrice.setVisibility(View.VISIBLE);
                inAppActivity.getBinding().yearlyPrice.setVisibility(View.GONE);
                inAppActivity.getBinding().lifetimePrice.setVisibility(View.GONE);
                View view3 = inAppActivity.yearly_layout;
                view3.setBackground(ContextCompat.getDrawable(inAppActivity.context, R.drawable.inapp_unselected));
                View view4 = inAppActivity.lifetime;
                view4.setBackground(ContextCompat.getDrawable(inAppActivity.context, R.drawable.inapp_unselected));
                // selectedPlan comes from a string resource; the purchase click in
                // ActivityClickListener starts a purchase only when selectedPlan equals one of its
                // literal plan ids, so this resource's value decides whether that click does
                // anything.
                inAppActivity.selectedPlan = inAppActivity.getString(R.string.monthly_subscription);
                // The continue button label switches to the free-trial text for this plan.
                inAppActivity.getContinueButton().setText(inAppActivity.getString(R.string.try_for_free));
                FirebaseAnalytics firebaseAnalytics = inAppActivity.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a(null, "MonthlyInAppButtonClick");
                return;
            case 1:
                DictionaryFragment dictionaryFragment = (DictionaryFragment) target;
                int requestCounter = DictionaryFragment.requestCounter;
                Bundle bundle = new Bundle();
                bundle.putString("Dictionary_fragment_mic_btn", "Dictionary fragment mic btn click");
                dictionaryFragment.analytics.a(bundle, "DictionaryFragment");
                // Without RECORD_AUDIO the fragment requests it with request code 99 and this
                // click ends without starting voice input.
                if (ContextCompat.checkSelfPermission(dictionaryFragment.context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    dictionaryFragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 99);
                    return;
                } else {
                    dictionaryFragment.startVoiceInput();
                    return;
                }
            case 2:
                PdfTranslationFragment pdfTranslationFragment = (PdfTranslationFragment) target;
                int filePickRequestCode = PdfTranslationFragment.filePickRequestCode;
                Bundle bundle2 = new Bundle();
                bundle2.putString("Pdf_translation_fragment_back_btn", "Pdf translation fragment back btn click");
                FirebaseAnalytics firebaseAnalytics2 = pdfTranslationFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.a(bundle2, "PdfTranslationFragment");
                // While a result is showing, back returns to the picker: picker shown, result and
                // progress hidden, flag cleared, so only a second press navigates up.
                if (pdfTranslationFragment.isShowingResult) {
                    PdfTranslationBinding pdfTranslationBinding = pdfTranslationFragment.binding;
                    Intrinsics.checkNotNull(pdfTranslationBinding);
                    pdfTranslationBinding.pickerLayout.setVisibility(View.VISIBLE);
                    PdfTranslationBinding pdfTranslationBinding2 = pdfTranslationFragment.binding;
                    Intrinsics.checkNotNull(pdfTranslationBinding2);
                    pdfTranslationBinding2.resultLayout.setVisibility(View.GONE);
                    PdfTranslationBinding pdfTranslationBinding3 = pdfTranslationFragment.binding;
                    Intrinsics.checkNotNull(pdfTranslationBinding3);
                    pdfTranslationBinding3.progressLayout.setVisibility(View.GONE);
                    pdfTranslationFragment.isShowingResult = false;
                    return;
                }
                // The NavController is found from the clicked view, so a null view ends the click
                // with nothing done.
                if (view != null) {
                    Navigation.findNavController(view).navigateUp();
                    return;
                }
                return;
            case 3:
                TranslateTextFragment translateTextFragment = (TranslateTextFragment) target;
                int speechRequestCode = TranslateTextFragment.speechRequestCode;
                Bundle bundle3 = new Bundle();
                bundle3.putString("Translate_text_fragment_mic_btn", "Translate text fragment translate from btn click");
                FirebaseAnalytics firebaseAnalytics3 = translateTextFragment.firebaseAnalytics;
                Intrinsics.checkNotNull(firebaseAnalytics3);
                firebaseAnalytics3.a(bundle3, "TranslateTextFragment");
                // requireContext throws IllegalStateException if the fragment is detached; the
                // dictionary branch uses the fragment's stored context field instead.
                if (ContextCompat.checkSelfPermission(translateTextFragment.requireContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    translateTextFragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 99);
                    return;
                } else {
                    translateTextFragment.startSpeechInput();
                    return;
                }
            default:
                PreviewWallPaperActivity previewWallPaperActivity = (PreviewWallPaperActivity) target;
                List<String> wallpaperUrls = PreviewWallPaperActivity.wallpaperUrls;
                // Shows setImg, rotates the fab icon from 45 back to 0 degrees and hides the info
                // layout before the dialog opens.
                View setImg = previewWallPaperActivity.getBinding().setImg;
                setImg.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(previewWallPaperActivity.getBinding().fabIcon, "rotation", 45.0f, 0.0f).start();
                View view5 = previewWallPaperActivity.getBinding().infoLayout;
                view5.setVisibility(View.GONE);
                WallpaperItem wallpaperItem = previewWallPaperActivity.getCurrentWallpaper();
                // A new full-screen translucent dialog without a title bar is built on each click;
                // the four findViewById results are cast straight to TextView, so the layout must
                // hold all four ids as TextViews or the cast or setText fails.
                Dialog dialog = new Dialog(previewWallPaperActivity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.info_dialog_layout);
                View authorView = dialog.findViewById(R.id.author_tv);
                TextView textView2 = (TextView) authorView;
                View linkView = dialog.findViewById(R.id.link_tv);
                TextView textView3 = (TextView) linkView;
                View websiteView = dialog.findViewById(R.id.website_tv);
                TextView textView4 = (TextView) websiteView;
                View downloadView = dialog.findViewById(R.id.download_tv);
                TextView textView5 = (TextView) downloadView;
                textView2.setText(wallpaperItem.getAuthor());
                textView3.setText(wallpaperItem.getAuthorLink());
                textView4.setText(wallpaperItem.getAuthorWeb());
                // String.valueOf turns the count into text; if it were passed as an int, setText
                // would treat it as a string resource id.
                textView5.setText(String.valueOf(wallpaperItem.getNoOfDown()));
                // InfoDialogDismissListener receives the activity and runs whenever the dialog is
                // closed, by any means.
                dialog.setOnDismissListener(new InfoDialogDismissListener(previewWallPaperActivity));
                dialog.show();
                return;
        }
    }
}
