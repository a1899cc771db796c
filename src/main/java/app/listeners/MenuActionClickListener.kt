/*
 * Handles taps for several unrelated screens through one View.OnClickListener: the constructor
 * fixes an action number and a target, and onClick picks a branch by that number. Each branch
 * casts the target to the type it expects: MainActivity, ChatFragment, Dialog,
 * PdfTranslationFragment, UploadFileFragment, TranslateTextFragment, or TranslatorFragment for any
 * other number. All branches but the dialog one build a one-entry Bundle for the target's
 * analytics object. The chat and translator branches read static counters and flags on AdManager,
 * ChatFragment and SplashScreen. From these they either show an ad and defer the real action by
 * 400 ms, or reset the counter and act at once.
 */
package app.listeners

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import app.utils.ClipboardUtil
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.chat.ChatFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator.TranslatorFragment
import ads.AdManager
import speech.FirstLanguageSpeakTask

/**
 * Activity, Fragment and Dialog all implement View.OnCreateContextMenuListener, so every target
 * below fits this parameter. The action must match the target's type, or the cast in onClick
 * throws ClassCastException.
 */
class MenuActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as MainActivity

                val bundle = Bundle()
                bundle.putString("Main_Activity_menu_btn", "Main activity menu btn click")
                activity.firebaseAnalytics.a(bundle, "MainActivity")

                // Toggles from the drawer's current state, so repeated taps alternate between
                // opening and closing the start-side drawer.
                val isOpen = activity.drawerLayout.isDrawerOpen(GravityCompat.START)

                if (isOpen) {
                    activity.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    activity.drawerLayout.openDrawer(GravityCompat.START)
                }
            }
            1 -> {
                val chatFragment = target as ChatFragment
                // isSecondLanguage false and speakerIndex 0 mark the first-language side as the
                // active speaker, and both are set before either speech path below runs.
                chatFragment.isSecondLanguage = false

                val bundle = Bundle()
                bundle.putString(
                    "Chat_frag_first_language_speaker_btn",
                    "Chat fragment first language speaker  btn click"
                )
                chatFragment.analytics.a(bundle, "ChatFragment")
                // The speaking state is cleared to false before the new speech is started or
                // scheduled.
                chatFragment.viewModel.speakingState.value = false
                ChatFragment.speakerIndex = 0

                // Ad gate: with ads enabled and a non-premium user, an even clickCounter shows the
                // ad. For example, counter 4 gives 4 % 2 == 0 and shows it, while counter 3 skips
                // it. The counter is read and reset here but never incremented.
                val shouldShowAd = AdManager.adsEnabled &&
                        !SplashScreen.isPremiumUser &&
                        ChatFragment.clickCounter % 2 == 0

                if (shouldShowAd) {
                    val activity = chatFragment.requireActivity() as HomeActivity
                    activity.showAd()
                    // Speech is posted 400 ms later on the current thread's looper instead of
                    // started now. myLooper() is non-null because view clicks are delivered on the
                    // main thread. The counter is left unchanged on this path.
                    Handler(Looper.myLooper()!!).postDelayed(FirstLanguageSpeakTask(chatFragment), 400L)
                } else {
                    // Only the no-ad path resets the counter to 0, so the next tap sees 0 % 2 == 0
                    // and passes the parity check again.
                    ChatFragment.clickCounter = 0
                    chatFragment.speak(false)
                }

                // These steps run on both paths, whether speech started now or was deferred. They
                // store true under the store's key, set HomeActivity.hasSeenHome and hide the
                // placeholder.
                val pref = chatFragment.preferenceStore
                pref.editor.putBoolean(pref.key, true).commit()
                HomeActivity.hasSeenHome = true
                chatFragment.placeholder.visibility = View.GONE
            }
            2 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as PdfTranslationFragment
                // Navigation needs a non-null view; with a null v only the analytics call below
                // runs. "1" is passed here, where the second-language PDF button in
                // SecondaryActionClickListener passes "2".
                v?.let { fragment.navigateToLanguage(it, "1") }

                val bundle = Bundle()
                bundle.putString(
                    "Pdf_translation_fragment_first_lang_btn",
                    "Pdf translation fragment first lang click"
                )
                fragment.firebaseAnalytics!!.a(bundle, "PdfTranslationFragment")
            }
            4 -> {
                val fragment = target as UploadFileFragment
                val bundle = Bundle()
                bundle.putString(
                    "Upload_Pdf_fragment_second_lang_btn",
                    "Upload Pdf fragment second language btn click"
                )
                fragment.analytics.a(bundle, "UploadPdfFragment")
                // Unlike action 3, the analytics call here runs before navigation, and navigation
                // is skipped when v is null.
                v?.let { fragment.navigateToTranslate(it, "2") }
            }
            5 -> {
                val fragment = target as TranslateTextFragment
                val bundle = Bundle()
                bundle.putString(
                    "Translate_text_fragment_copy_btn",
                    "Translate text fragment translate to copy btn click"
                )
                fragment.firebaseAnalytics!!.a(bundle, "TranslateTextFragment")

                // binding must be non-null, so the fragment's view must exist. The boolean
                // returned by the copy picks the toast: true shows the copied message, false the
                // failure message.
                val copied = ClipboardUtil.copyToClipboard(
                    fragment.context,
                    fragment.binding!!.translatedText.text.toString()
                )

                val toastMessage = if (copied) {
                    fragment.getString(R.string.copy_to_clipboard)
                } else {
                    fragment.getString(R.string.could_not_copy_text_to_clipboard)
                }

                ClipboardUtil.showToast(fragment.context, toastMessage)
            }
            else -> {
                // Every action other than 0 to 5, negative numbers included, lands here and
                // expects a TranslatorFragment. analytics is nullable, and the call is skipped
                // when it is null.
                val fragment = target as TranslatorFragment
                val bundle = Bundle()
                bundle.putString("Main_activity_chat_btn", "Main activity chat btn click")
                fragment.analytics?.a(bundle, "MainActivity")

                // Same parity gate as the chat branch, but on AdManager.clickCount, and it checks
                // SplashScreen.splashAdShown rather than the premium flag. For example, count 2
                // with ads on and no splash ad shows the interstitial.
                val shouldShowAd = AdManager.adsEnabled &&
                        !SplashScreen.splashAdShown &&
                        AdManager.clickCount % 2 == 0

                if (shouldShowAd) {
                    val activity = fragment.requireActivity() as MainActivity
                    activity.showInterstitialAd()
                    // With an ad, TranslatorActionRunnable with argument 6 runs on the main looper
                    // 400 ms later and the counter is left as it is.
                    Handler(Looper.getMainLooper()).postDelayed(
                        TranslatorActionRunnable(fragment, 6),
                        400L
                    )
                } else {
                    // Only the no-ad path resets clickCount, then calls performAction(1, "")
                    // directly.
                    AdManager.clickCount = 0
                    fragment.performAction(1, "")
                }
            }
        }
    }
}
