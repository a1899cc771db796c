/*
 * Shares resultIntent between the two entry points. purchase stores the intent, and
 * onPurchasesUpdated, called later by the store client, hands it back in setResult. Each purchase
 * call builds a new BillingClient with this object as its listener. The acknowledgement instead
 * goes through InAppActivity's own billingClient. Premium status is written both to
 * PreferenceStore and to the static flags on SplashScreen.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import app.utils.ClipboardUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen

/**
 * Buys one product through the store: connects, looks the product up and launches the store's
 * purchase flow. Without a store it only says so; a finished purchase closes the premium screen
 * with the intent it was given, and one that the store reports as purchased makes the user premium
 * and is acknowledged.
 */
class SubscriptionPurchaser(val inAppActivity: InAppActivity) : PurchasesUpdatedListener {

    private var resultIntent: Intent? = null

    fun purchase(activity: Activity, productId: String, intent: Intent?) {
        // Kept for onPurchasesUpdated; a second purchase call replaces it.
        resultIntent = intent
        val client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    ClipboardUtil.showToast(activity, activity.getString(R.string.billing_unavailable))
                    return
                }
                // The product whose id equals the lifetime string is queried as a one-time product
                // (INAPP); every other id is queried as a subscription.
                val type = if (productId == activity.getString(R.string.lifetime_subscription)) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS
                val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId)).setType(type).build()
                // Only the first details entry is used. A null or empty result launches nothing
                // and shows no message.
                client.querySkuDetailsAsync(params) { _, details ->
                    if (!details.isNullOrEmpty()) {
                        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details[0]).build())
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                ClipboardUtil.showToast(activity, activity.getString(R.string.billing_unavailable))
            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Only PURCHASED entries count, so a pending purchase neither grants premium nor is
            // acknowledged.
            for (purchase in purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                // commit writes synchronously, so the premium flag is stored before the static
                // flags are set.
                PreferenceStore(inAppActivity).run { editor.putBoolean(premiumKey, true).commit() }
                SplashScreen.isPremiumUser = true
                SplashScreen.skipAds = true
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    // Acknowledged through the activity's own client, and its result is ignored.
                    inAppActivity.billingClient.acknowledgePurchase(params) {}
                }
            }
            // Reached for any OK result with a non-null list, even one with no purchased entries,
            // so the screen closes in that case too.
            inAppActivity.setResult(Activity.RESULT_OK, resultIntent)
            inAppActivity.finish()
        }
    }
}
