/*
 * Shows three plan cards with yearly preselected. The monthly and lifetime cards, the continue
 * button and the privacy text each get a listener class built with this activity and kind 0. The
 * yearly card is handled inline. selectYearly highlights the yearly card and sets its check, price
 * and title colour, the privacy text and the button label. A BillingClient is built with
 * SubscriptionPurchaser as the purchase listener and connected through BillingSetupListener.
 * onBillingResult then asks the store about the two subscriptions and the lifetime product and
 * writes their prices into the price views. The connection is ended in onDestroy.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.listeners.ActivityClickListener
import app.listeners.BillingSetupListener
import app.listeners.ControlClickListener
import app.listeners.SplashClickListener
import app.listeners.SubscriptionPurchaser
import app.listeners.TranslateActionClickListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityInAppBinding

/**
 * The premium screen: monthly, yearly and lifetime plans and "continue", which buys the chosen
 * plan through the billing client.
 */
class InAppActivity : AppCompatActivity() {

    companion object {
        const val purchaseRequestCode = 1001
    }

    lateinit var binding: ActivityInAppBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var context: Context
    lateinit var privacy: TextView
    lateinit var monthly: View
    lateinit var yearly_layout: View
    lateinit var lifetime: View
    lateinit var continueButton: TextView
    lateinit var billingClient: BillingClient
    /** The product id that "continue" buys. */
    @JvmField
    var selectedPlan: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        privacy = binding.privacy
        monthly = binding.monthly
        yearly_layout = binding.yearlyLayout
        lifetime = binding.lifetime
        continueButton = binding.continueButton

        // Each listener class takes this activity and kind 0; only the yearly card uses a lambda,
        // which also calls the analytics object with the YearlyInAppButtonClick name.
        monthly.setOnClickListener(ControlClickListener(this, 0))
        yearly_layout.setOnClickListener {
            selectYearly()
            firebaseAnalytics.a(null, "YearlyInAppButtonClick")
        }
        lifetime.setOnClickListener(TranslateActionClickListener(this, 0))
        continueButton.setOnClickListener(ActivityClickListener(this, 0))
        privacy.setOnClickListener(SplashClickListener(this, 0))
        // Yearly starts selected, so selectedPlan already holds the yearly product id, and the
        // button shows try_for_free before the user picks anything.
        selectYearly()

        // startConnection returns at once and the setup listener answers later, so no store query
        // is made here; onBillingResult checks isReady before querying.
        billingClient = BillingClient.newBuilder(this).setListener(SubscriptionPurchaser(this)).enablePendingPurchases().build()
        billingClient.startConnection(BillingSetupListener(this))
    }

    override fun onDestroy() {
        // Closes the billing connection opened in onCreate before the activity itself is
        // destroyed.
        billingClient.endConnection()
        super.onDestroy()
    }

    /** Chooses the yearly plan, as ControlClickListener 0 chooses the monthly one. */
    fun selectYearly() {
        privacy.text = "Unless you cancel before the 3 day free trial expires, you will be charged. Yearly subscription is auto-renewable."
        // Exactly one card gets the selected background and the other two the unselected one; the
        // check, price and title colour below follow the same pattern.
        yearly_layout.background = ContextCompat.getDrawable(context, R.drawable.inapp_selected)
        monthly.background = ContextCompat.getDrawable(context, R.drawable.inapp_unselected)
        lifetime.background = ContextCompat.getDrawable(context, R.drawable.inapp_unselected)
        binding.apply {
            yearlyCheck.visibility = View.VISIBLE
            monthlyCheck.visibility = View.GONE
            lifetimeCheck.visibility = View.GONE
            yearlyPrice.visibility = View.VISIBLE
            monthlyPrice.visibility = View.GONE
            lifetimePrice.visibility = View.GONE
            yearlyTitle.setTextColor(ContextCompat.getColor(context, R.color.cyan))
            monthlyTitle.setTextColor(ContextCompat.getColor(context, R.color.un_select_color))
            lifetimeTitle.setTextColor(ContextCompat.getColor(context, R.color.un_select_color))
        }
        // The id comes from the yearly_subscription string, the same string onBillingResult
        // queries and matches, so the two must stay in step.
        selectedPlan = getString(R.string.yearly_subscription)
        continueButton.text = getString(R.string.try_for_free)
    }

    /** After the billing setup: once the store answers, its prices replace the listed ones. */
    fun onBillingResult() {
        // If the connection did not come up, it returns without querying, and the price views keep
        // the text the layout gave them.
        if (!billingClient.isReady) {
            return
        }
        // One SkuDetailsParams takes a single product type, so the ids are split: monthly and
        // yearly go in a SUBS query, and lifetime goes in an INAPP query.
        val products = mapOf(
            BillingClient.SkuType.SUBS to listOf(getString(R.string.monthly_subscription), getString(R.string.yearly_subscription)),
            BillingClient.SkuType.INAPP to listOf(getString(R.string.lifetime_subscription))
        )
        for ((type, skus) in products) {
            val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()
            // Views may only be touched on the main thread, so the prices are written inside
            // runOnUiThread; a null details list changes nothing.
            billingClient.querySkuDetailsAsync(params) { _, details ->
                runOnUiThread {
                    details?.forEach {
                        // Each id is compared with the resource strings. For example, an answer
                        // for the yearly id sets yearlyPrice, while any unmatched id, such as the
                        // lifetime id from the INAPP query, sets lifetimePrice.
                        when (it.sku) {
                            getString(R.string.monthly_subscription) -> binding.monthlyPrice.text = it.price
                            getString(R.string.yearly_subscription) -> binding.yearlyPrice.text = it.price
                            else -> binding.lifetimePrice.text = it.price
                        }
                    }
                }
            }
        }
    }
}
