/*
 * Robolectric tests for InAppActivity and premium state. The first test selects each plan and
 * checks the card looks, plan id, button label and privacy text, and that continue toasts. It then
 * checks that privacy opens a page or toasts when nothing handles it, and that
 * SubscriptionPurchaser grants premium and finishes the screen only on an OK result. The second
 * marks the user premium and checks that ad, premium and quota views are hidden and inert.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import android.view.View
import androidx.navigation.Navigation
import app.listeners.PreferenceStore
import app.listeners.SubscriptionPurchaser
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InAppActivityTest {
    /**
     * The SplashScreen flags are static and outlive a test, so each test ends back on a free user
     * with ads.
     */
    @After
    fun free() { SplashScreen.isPremiumUser = false; SplashScreen.skipAds = false }

    @Test
    fun plansContinueAndPrivacy() {
        val a = Robolectric.buildActivity(InAppActivity::class.java).setup().get()
        val b = a.binding
        val cards = listOf(b.monthly, b.yearlyLayout, b.lifetime)
        // c indexes the three cards, and p is the word the privacy text must mention for that
        // plan.
        for ((c, p) in listOf("Monthly", "Yearly", "lifetime").withIndex()) {
            cards[c].performClick()
            for (i in 0..2) {
                val on = i == c
                // Selection is exclusive: only the clicked card gets the selected background, a
                // visible check and price, and a cyan title.
                assertEquals(if (on) R.drawable.inapp_selected else R.drawable.inapp_unselected, shadowOf(cards[i].background).createdFromResId)
                assertEquals(on, listOf(b.monthlyCheck, b.yearlyCheck, b.lifetimeCheck)[i].visibility == View.VISIBLE)
                assertEquals(on, listOf(b.monthlyPrice, b.yearlyPrice, b.lifetimePrice)[i].visibility == View.VISIBLE)
                assertEquals(a.getColor(if (on) R.color.cyan else R.color.un_select_color), listOf(b.monthlyTitle, b.yearlyTitle, b.lifetimeTitle)[i].currentTextColor)
            }
            assertTrue(a.privacy.text.contains(p))
            assertEquals(listOf("monthly_subscription_ai", "yearly_subscription_ai", "lifetime_ai")[c], a.selectedPlan)
            // Only the lifetime plan reads Continue; both subscriptions read Try for free.
            assertEquals(if (c == 2) "Continue" else "Try for free", a.continueButton.text)
            a.continueButton.performClick()
            // Here continue ends in the billing-unavailable toast for every plan.
            assertEquals(a.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast())
        }
        // Nothing was bought, so premium stays off and the screen stays open.
        assertFalse(PreferenceStore(a).isPremium() || a.isFinishing)
        b.privacy.performClick()
        assertEquals("https://developer.example/home", next().dataString)
        // From here on, an intent that resolves to no activity fails, so the second privacy click
        // toasts instead.
        shadowOf(app).checkActivities(true)
        b.privacy.performClick()
        assertEquals(a.getString(R.string.no_activity_found), ShadowToast.getTextOfLatestToast())
        // the store's answers after a checkout, played by the test
        val bought = mutableListOf(Purchase("""{"purchaseState":0,"purchaseToken":"t"}""", ""))
        val store = SubscriptionPurchaser(a)
        // A cancelled result changes nothing, even with a purchase in the list.
        store.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build(), bought)
        assertFalse(PreferenceStore(a).isPremium() || SplashScreen.isPremiumUser || a.isFinishing)
        store.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), bought)
        // An OK result with the purchase stores premium, sets both static flags and finishes the
        // screen.
        assertTrue(PreferenceStore(a).isPremium() && SplashScreen.isPremiumUser && SplashScreen.skipAds && a.isFinishing)
    }

    @Test
    fun premiumHidesAdsQuotaAndPremiumButtons() {
        // The flag is stored before the splash screen starts, so the screens below start as
        // premium.
        PreferenceStore(app).run { editor.putBoolean(premiumKey, true).commit() }
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        val m = launchMain()
        val s = m.binding.secondbar
        for (v in listOf(s.premiumButton, s.removeAdsButton, m.binding.menubar, m.constraintAds)) {
            assertEquals(View.GONE, v.visibility)
            // Clicks on the hidden views must start nothing, which next() confirms below.
            v.performClick()
        }
        assertNull(next())
        // With clickCount 1, a free user's history click first shows an interstitial; here history
        // still opens.
        ads.AdManager.clickCount = 1
        s.openHistoryButton.performClick()
        assertEquals(HistoryActivity::class.java.name, opened())
        val h = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val nav = Navigation.findNavController(h, R.id.nav_host_fragment)
        nav.navigate(R.id.exploreFragment); idle()
        // The explore page's remaining counter and the AI chat's remaining layout are both hidden
        // for premium.
        assertEquals(View.GONE, h.findViewById<View>(R.id.remaining)!!.visibility)
        nav.navigate(R.id.aiChatFragment); idle()
        assertEquals(View.GONE, h.findViewById<View>(R.id.remaining_layout)!!.visibility)
    }
}
