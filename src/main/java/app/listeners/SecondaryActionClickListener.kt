/*
 * Handles a second set of buttons in the same pattern: onClick switches on the constructor's
 * action number and casts target to the type that branch needs. Action 0 shows MainActivity's exit
 * dialog, 1 triggers second-language speech in ChatFragment, 2 opens PdfTranslationFragment's
 * language choice, and 3 swaps UploadFileFragment's languages and flags. Every other number runs a
 * TranslatorFragment action. The chat and fallback branches read and reset the same static ad
 * counters and flags as MenuActionClickListener, so taps on either listener's buttons change the
 * same state.
 */
package app.listeners

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blongho.country_data.World
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat.ChatFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator.TranslatorFragment
import ads.AdManager
import speech.SecondLanguageSpeakTask

/**
 * target is Any, so nothing checks at compile time that it matches action. A wrong pair fails at
 * the cast in onClick.
 */
class SecondaryActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as MainActivity
                // The dialog is shown first; the analytics bundle is built and passed to
                // firebaseAnalytics.a afterwards.
                activity.exitDialog.show()

                val bundle = Bundle()
                bundle.putString("Main_activity_menu_quit_btn", "Main activity menu quit btn click")
                activity.firebaseAnalytics.a(bundle, "MainActivity")
            }
            1 -> {
                val chatFragment = target as ChatFragment
                // Makes the second-language side active with isSecondLanguage true and
                // speakerIndex 1, the counterparts of false and 0 in the first-language branch.
                chatFragment.isSecondLanguage = true

                val bundle = Bundle()
                bundle.putString(
                    "Chat_frag_second_language_speaker_btn",
                    "Chat fragment second language speaker btn click"
                )
                chatFragment.analytics.a(bundle, "ChatFragment")

                chatFragment.viewModel.speakingState.value = false
                ChatFragment.speakerIndex = 1

                // An even clickCounter with ads on and a non-premium user shows the ad. For
                // example, after either chat button's no-ad path resets it to 0, the next tap here
                // passes the parity check.
                val shouldShowAd = AdManager.adsEnabled &&
                        !SplashScreen.isPremiumUser &&
                        ChatFragment.clickCounter % 2 == 0

                if (shouldShowAd) {
                    val activity = chatFragment.requireActivity() as HomeActivity
                    activity.showAd()
                    // Speech is deferred 400 ms on the current looper through
                    // SecondLanguageSpeakTask, and the counter stays as it is on this path.
                    Handler(Looper.myLooper()!!).postDelayed(SecondLanguageSpeakTask(chatFragment), 400L)
                } else {
                    ChatFragment.clickCounter = 0
                    // speak(true) is the direct call for the second language; the first-language
                    // branch passes false.
                    chatFragment.speak(true)
                }

                // Runs on both paths, after speech has either started or been scheduled.
                val pref = chatFragment.preferenceStore
                pref.editor.putBoolean(pref.key, true).commit()
                HomeActivity.hasSeenHome = true
                chatFragment.placeholder.visibility = View.GONE
            }
            2 -> {
                val fragment = target as PdfTranslationFragment
                // Only navigates when v is non-null; "2" here pairs with "1" from the
                // first-language PDF button.
                v?.let { fragment.navigateToLanguage(it, "2") }

                val bundle = Bundle()
                bundle.putString(
                    "Pdf_translation_fragment_second_lang_btn",
                    "Pdf translation fragment second language click"
                )
                fragment.firebaseAnalytics!!.a(bundle, "PdfTranslationFragment")
            }
            3 -> {
                val fragment = target as UploadFileFragment
                val bundle = Bundle()
                bundle.putString(
                    "Upload_Pdf_fragment_change_lang_btn",
                    "Upload Pdf fragment change language btn click"
                )
                fragment.analytics.a(bundle, "UploadPdfFragment")

                // Swap example: first "English"/"us" and second "French"/"fr" become first
                // "French"/"fr" and second "English"/"us". Names are swapped and shown before the
                // country codes are swapped.
                val temp = fragment.firstLanguage
                fragment.firstLanguage = fragment.secondLanguage
                fragment.secondLanguage = temp

                fragment.binding!!.apply {
                    firstLanguageText.text = fragment.firstLanguage
                    secondLanguageText.text = fragment.secondLanguage
                }

                val code = fragment.firstCountryCode
                fragment.firstCountryCode = fragment.secondCountryCode
                fragment.secondCountryCode = code

                // Flags are set only after the codes are swapped, so each image matches the
                // language now beside it. World.getFlagOf supplies the drawable id passed to
                // setImageResource.
                fragment.binding!!.firstFlag.setImageResource(
                    World.getFlagOf(fragment.firstCountryCode)
                )
                fragment.binding!!.secondFlag.setImageResource(
                    World.getFlagOf(fragment.secondCountryCode)
                )
            }
            else -> {
                // Fallback for any action other than 0 to 3. It uses the same ad gate as the menu
                // listener's translator branch: AdManager.clickCount parity and
                // SplashScreen.splashAdShown.
                val fragment = target as TranslatorFragment
                val bundle = Bundle()
                bundle.putString(
                    "Main_activity_word_pronounce_btn",
                    "Main activity word pronounce btn click"
                )
                fragment.analytics?.a(bundle, "MainActivity")

                val shouldShowAd = AdManager.adsEnabled &&
                        !SplashScreen.splashAdShown &&
                        AdManager.clickCount % 2 == 0

                if (shouldShowAd) {
                    val activity = fragment.requireActivity() as MainActivity
                    activity.showInterstitialAd()
                    // With an ad, TranslatorActionRunnable with argument 2 runs on the main looper
                    // 400 ms later.
                    Handler(Looper.getMainLooper()).postDelayed(
                        TranslatorActionRunnable(fragment, 2),
                        400L
                    )
                } else {
                    // Without an ad, the counter resets and performAction(5, "") runs at once.
                    AdManager.clickCount = 0
                    fragment.performAction(5, "")
                }
            }
        }
    }
}
