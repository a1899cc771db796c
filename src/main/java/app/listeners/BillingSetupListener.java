/*
 * Connection callback for the Play Billing client that forwards both a finished setup and a lost
 * service connection to the same InAppActivity method, ignoring the BillingResult, so the activity
 * gets no signal to tell success, failure and disconnect apart.
 */
package app.listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity;

public final class BillingSetupListener implements BillingClientStateListener {

    public final InAppActivity activity;

    public BillingSetupListener(InAppActivity inAppActivity) {
        this.activity = inAppActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        InAppActivity activity = this.activity;
        int requestCode = InAppActivity.purchaseRequestCode;
        activity.onBillingResult();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        activity.onBillingResult();
    }
}
