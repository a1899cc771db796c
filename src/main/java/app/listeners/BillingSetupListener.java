package app.listeners;

import com.android.billingclient.api.c_2;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;

/**
 * The result argument is never inspected. Every call, whatever its outcome, runs the activity's
 * onBillingResult.
 */
public final class BillingSetupListener implements p3.b_2 {

    public final InAppActivity activity;

    public BillingSetupListener(InAppActivity inAppActivity) {
        this.activity = inAppActivity;
    }

    @Override
    public final void d(c_2 result) {
        InAppActivity activity = this.activity;
        int requestCode = InAppActivity.purchaseRequestCode;
        activity.onBillingResult();
    }
}
