/*
 * Runs one of five click actions chosen by an integer type: opening the store page from
 * MainActivity, saving and leaving AiChatFragment, copying translated PDF text, opening a screen
 * from TranslatorFragment, or opening SearchActivity from WallpaperFragment. Each branch casts the
 * target to the class it needs, so a type and target that do not match throw ClassCastException.
 * The screen-opening branch reads the static AdManager.clickCount, shared with the other
 * listeners, to decide whether an interstitial comes first, and it resets the counter on both of
 * its paths.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.ai.AiChatFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator.TranslatorFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search.SearchActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.fragment.wallpaper.WallpaperFragment
import app.utils.ClipboardUtil
import ads.AdManager

/**
 * Shared click listener; [type] selects which action is run on [target].
 */
class RateCopyClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
         when (type) {
             0 -> {
                 val act = target as MainActivity
                 act.onMenuClick()
                 val bundle = Bundle()
                 bundle.putString(
                     "Main_activity_menu_rate_btn",
                     "Main activity menu rate btn click"
                 )
                 act.firebaseAnalytics.a(bundle, "MainActivity")
                 // The market scheme needs an installed store app to handle it. When none is
                 // present, startActivity throws ActivityNotFoundException and the web page for
                 // the same package name opens instead.
                 try {
                     act.startActivity(
                         Intent(
                             Intent.ACTION_VIEW,
                             Uri.parse("market://details?id=" + act.packageName)
                         )
                     )
                 } catch (anfe: ActivityNotFoundException) {
                     act.startActivity(
                         Intent(
                             Intent.ACTION_VIEW,
                             Uri.parse("https://play.google.com/store/apps/details?id=" + act.packageName)
                         )
                     )
                 }
             }
             1 -> {
                 val fragment = target as AiChatFragment
                 // This branch only calls saveAndExit; unlike the others, it builds no bundle and
                 // does no ad handling.
                 fragment.saveAndExit()
             }
             2 -> {
                 val fragment = target as PdfTranslationFragment
                 val bundle = Bundle()
                 bundle.putString(
                     "Pdf_translation_fragment_copy_btn",
                     "Pdf translation fragment copy all translate to btn click"
                 )
                 fragment.firebaseAnalytics!!
                     .a(bundle, "PdfTranslationFragment")
                 // The copied text is read from the output view at click time, and copyToClipboard
                 // reports success as a Boolean.
                 val canCopy = ClipboardUtil.copyToClipboard(
                     fragment.safeContext(), fragment
                         .binding!!.translationOutput.text.toString()
                 )
                 // Both outcomes show a toast whose text comes from a string resource; only the
                 // message differs.
                 if (canCopy) {
                     val desc = fragment.getString(R.string.copy_to_clipboard)
                     ClipboardUtil.showToast(fragment.safeContext(), desc)
                 } else {
                     val desc = fragment.getString(R.string.could_not_copy_text_to_clipboard)
                     ClipboardUtil.showToast(fragment.safeContext(), desc)
                 }
             }
             3 -> {
                 // This screen value is passed to openScreen on both paths below.
                 val screen = 2
                 val fragment = target as TranslatorFragment
                 val bundle1 = Bundle()
                 bundle1.putString("Main_activity_dictionary_btn", "Main activity disctionary btn click")
                 if (fragment.analytics != null) fragment.analytics!!.a(bundle1, "MainActivity")

                 // An interstitial is shown on every other click
                 if (AdManager.adsEnabled && !SplashScreen.skipAds && AdManager.clickCount % 2 == 0) {
                     (fragment.requireActivity() as MainActivity).showInterstitialAd()
                     // With ads on and clickCount 2, 2 % 2 is 0, so the interstitial is requested.
                     // The screen opens 400 ms later on the main looper, and the counter resets at
                     // that moment.
                     val handler = Handler(Looper.getMainLooper())
                     handler.postDelayed({
                         AdManager.clickCount = 0
                         fragment.openScreen(screen, "")
                     }, 400)
                 } else {
                     // With clickCount 3, 3 % 2 is 1, so the screen opens at once and the counter
                     // returns to 0.
                     AdManager.clickCount = 0
                     fragment.openScreen(screen, "")
                 }
             }
             else -> {
                 val fragment = target as WallpaperFragment
                 // SearchActivity is started with no extras, and this branch does no analytics or
                 // ad handling.
                 fragment.startActivity(Intent(fragment.requireActivity(), SearchActivity::class.java))
             }
        }
    }
}
