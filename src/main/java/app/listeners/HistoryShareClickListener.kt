/*
 * Runs one of six click actions chosen by an integer type on a target cast to the matching screen
 * class. The actions are opening history from MainActivity or TranslatorFragment, sharing
 * translated text from PdfTranslationFragment or TranslateTextFragment, toggling a wallpaper
 * favourite in PreviewWallPaperActivity, and starting a tag search in SearchActivity. The two
 * history branches read the static AdManager.clickCount, which the other listeners also use, to
 * decide whether an interstitial comes first, and both reset it to 0 on every path. A type and
 * target that do not match throw ClassCastException on click.
 */
package app.listeners

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator.TranslatorFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.preview.PreviewWallPaperActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.wallpaper.activities.search.SearchActivity
import app.utils.ClipboardUtil
import ads.AdManager

/**
 * Shared click listener; [type] selects which action is run on [target].
 */
class HistoryShareClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val act = target as MainActivity
                act.onMenuClick()
                val bundle = Bundle()
                bundle.putString(
                    "Main_activity_menu_history_btn",
                    "Main activity menu history btn click"
                )
                act.firebaseAnalytics.a(bundle, "MainActivity")
                // The interstitial is shown and the history layout is made visible at
                // once and history opens 400 ms later.
                if (AdManager.adsEnabled && !SplashScreen.skipAds && AdManager.clickCount % 2 == 0) {
                    act.showInterstitialAd()
                    act.rel.visibility = View.VISIBLE
                    // Click callbacks run on the main thread, so myLooper is the main looper here.
                    // clickCount is reset only when the delayed task runs, so it keeps its value
                    // during the 400 ms wait.
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed({
                        AdManager.clickCount = 0
                        act.openHistory("")
                    }, 400)
                } else {
                    // With ads enabled and clickCount 1, 1 % 2 is 1, so this path runs: history
                    // opens at once and the counter goes back to 0.
                    AdManager.clickCount = 0
                    act.openHistory("")
                }
            }
            1 -> {
                val fragment = target as PdfTranslationFragment
                val bundle = Bundle()
                bundle.putString(
                    "Pdf_translation_fragment_share_btn",
                    "Pdf translation fragment share translate to btn click"
                )
                fragment.firebaseAnalytics!!
                    .a(bundle, "PdfTranslationFragment")
                // The shared text is read from the output view at click time, so it is whatever
                // the view shows, not a stored result.
                ClipboardUtil.shareText(fragment.safeContext(), fragment.binding!!.translationOutput.text.toString())
            }
            2 -> {
                val fragment = target as TranslateTextFragment
                val bundleAnalytics = Bundle()
                bundleAnalytics.putString(
                    "Translate_text_fragment_share_btn",
                    "Translate text fragment share btn click"
                )
                fragment.firebaseAnalytics!!.a(bundleAnalytics, "TranslateTextFragment")
                // This branch passes the nullable fragment.context, while the PDF branch passes
                // safeContext().
                ClipboardUtil.shareText(fragment.context, fragment.binding!!.translatedText.text.toString())
            }
            3 -> {
                val fragment = target as TranslatorFragment
                val bundle1 = Bundle()
                bundle1.putString("Main_activity_history_btn", "Main activity history btn click")
                if (fragment.analytics != null) fragment.analytics!!.a(bundle1, "MainActivity")

                // An interstitial is shown on every other click
                if (AdManager.adsEnabled && !SplashScreen.skipAds && AdManager.clickCount % 2 == 0) {
                    (fragment.requireActivity() as MainActivity).showInterstitialAd()
                    // With ads on and clickCount 4, 4 % 2 is 0, so this delayed path runs. History
                    // opens 400 ms after the interstitial is requested, and the counter resets at
                    // that moment.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        AdManager.clickCount = 0
                        fragment.openHistory("")
                    }, 400)
                } else {
                    AdManager.clickCount = 0
                    fragment.openHistory("")
                }
            }
            4 -> {
                val activity = target as PreviewWallPaperActivity
                // The favourite state is read before anything changes, so one click flips it. A
                // stored id is removed and shows the empty heart; a new id is added, gets one like
                // and shows the filled heart.
                val isFavorite: Boolean = activity.favoriteWallpaperManager.isFavorite(activity.currentWallpaper.id)
                // favoriteChecked is set to true on every click, whichever way the state flips.
                activity.favoriteChecked = true

                if (isFavorite) {
                    activity.favoriteWallpaperManager.removeFavorite(activity.currentWallpaper.id)
                    activity.binding.favoriteIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_empty_heart
                        )
                    )
                    activity.isHeartFilled = false
                } else {
                    activity.favoriteWallpaperManager.addFavorite(activity.currentWallpaper.id)
                    // Likes are incremented only when a favourite is added. Removing a favourite
                    // leaves the like count as it is.
                    activity.viewModel.incrementLikes(activity.currentWallpaper.id)
                    activity.binding.favoriteIcon
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_heart_fill
                            )
                        )
                    activity.isHeartFilled = true
                }
            }
            else -> {
                val activity = target as SearchActivity
                // Only the exact empty string is rejected. Text made of spaces passes the check
                // and is searched.
                if (!activity.binding.searchInput.text.toString().equals("")) {
                    // Old results are cleared and the adapter is refreshed before the new search
                    // starts, so the list stays empty while the progress view shows.
                    activity.results.clear()
                    activity.wallpapersListAdapter.wallpapers = activity.results
                    activity.wallpapersListAdapter.notifyDataSetChanged()
                    activity.binding.progress.visibility = View.VISIBLE
                    activity.historyManager.addToHistory(activity.binding.searchInput.text.toString())
                    // lastQuery and hasSearched are static on SearchActivity, so they outlive this
                    // activity instance. The search then runs with the stored query.
                    SearchActivity.lastQuery = activity.binding.searchInput.text.toString()
                    activity.binding.history.visibility = View.GONE
                    SearchActivity.hasSearched = true
                    activity.wallpaperViewModel.searchByTag(SearchActivity.lastQuery)
                } else {
                    Toast.makeText(activity, "Search something!!!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
