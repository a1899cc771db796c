/*
 * Handles a third set of buttons in the same pattern: onClick switches on action and casts target
 * to InAppActivity, PdfTranslationFragment, UploadFileFragment, or TranslateTextFragment for any
 * other number. Action 0 marks the lifetime plan as selected on the purchase screen, and 1 starts
 * translating the PDF screen's typed text off the main thread. Action 2 opens the purchase screen
 * only when a stored preference flag is true, and the fallback clears the text translation screen.
 * It reads no ad counters; its shared state is the target's fields, the app's SharedPreferences
 * file and the background executor.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.utils.ClipboardUtil
import concurrency.BackgroundExecutors
import translation.TranslationTask
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.UploadFileFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment

class TranslateActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Every plan card, price, title and check is set explicitly here. The result is
                // therefore the same whichever plan was selected before: lifetime shown as
                // selected, monthly and yearly as unselected.
                val activity = target as InAppActivity
                activity.privacy.text =
                    "One time payment for lifetime access of all features and updates."
                activity.lifetime.background = ContextCompat.getDrawable(
                    activity.context,
                    R.drawable.inapp_selected
                )
                activity.binding.apply {
                    monthlyPrice.visibility = View.GONE
                    lifetimePrice.visibility = View.VISIBLE
                    yearlyPrice.visibility = View.GONE
                    monthlyTitle.setTextColor(ContextCompat.getColor(activity, R.color.un_select_color))
                    yearlyTitle.setTextColor(ContextCompat.getColor(activity, R.color.un_select_color))
                    lifetimeTitle.setTextColor(ContextCompat.getColor(activity, R.color.cyan))
                    monthlyCheck.visibility = View.GONE
                    yearlyCheck.visibility = View.GONE
                    lifetimeCheck.visibility = View.VISIBLE
                }
                activity.monthly.background = ContextCompat.getDrawable(
                    activity.context,
                    R.drawable.inapp_unselected
                )
                activity.yearly_layout.background = ContextCompat.getDrawable(
                    activity.context,
                    R.drawable.inapp_unselected
                )
                // selectedPlan holds the lifetime subscription string resource; the analytics call
                // below passes a null bundle.
                activity.selectedPlan = activity.resources.getString(R.string.lifetime_subscription)
                activity.continueButton.text = activity.getString(R.string.continue_str)
                activity.firebaseAnalytics.a(null, "LifeTimeInAppButtonClick")
            }
            1 -> {
                val fragment = target as PdfTranslationFragment
                val bundle = Bundle()
                bundle.putString(
                    "Pdf_translation_fragment_add_btn",
                    "Pdf translation fragment add btn click"
                )
                fragment.firebaseAnalytics!!.a(bundle, "PdfTranslationFragment")

                val binding = fragment.binding!!
                // Only an exactly empty string counts as empty, so " " passes the check and is
                // sent for translation.
                val string = binding.inputText.text.toString()

                if (string != "") {
                    // Two jobs start with no ordering between them. TextActionRunnable with
                    // argument 2 goes to the shared executor, and a TranslationTask runs on a new
                    // Thread with the repository and the current first and second languages.
                    BackgroundExecutors.executor.execute(TextActionRunnable(2, fragment, string))

                    // repository must be non-null at this point.
                    val repository = fragment.repository!!
                    val sourceLang = fragment.firstLanguage
                    val targetLang = fragment.secondLanguage
                    Thread(TranslationTask(repository, string, sourceLang, targetLang)).start()
                } else {
                    // Empty input only shows a toast and starts no work.
                    val toastMessage = fragment.getString(R.string.enter_text_to_translate)
                    ClipboardUtil.showToast(fragment.safeContext(), toastMessage)
                }
            }
            2 -> {
                val fragment = target as UploadFileFragment
                val bundle = Bundle()
                bundle.putString(
                    "Upload_Pdf_fragment_inapp_btn",
                    "Upload Pdf fragment inapp btn click"
                )
                fragment.analytics.a(bundle, "UploadPdfFragment")

                val context = fragment.requireContext()
                // Reads a boolean from the SharedPreferences file named after the package, under
                // the key stored in R.string.pref_state. A missing key reads as false, so the
                // purchase screen opens only once that flag has been written as true.
                val key = context.getString(R.string.pref_state)
                val sharedPreferences =
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                sharedPreferences.edit()
                if (sharedPreferences.getBoolean(key, false)) {
                    val intent = Intent(fragment.mcontext, InAppActivity::class.java)
                    fragment.startActivity(intent)
                }
            }
            else -> {
                // Fallback for any action other than 0 to 2: clears both text fields, shows the
                // hint label and hides the speaker and copy icons.
                val fragment = target as TranslateTextFragment
                val bundle = Bundle()
                bundle.putString(
                    "Translate_text_fragment_cross_btn",
                    "Translate text fragment translate from cross btn click"
                )
                fragment.firebaseAnalytics!!.a(bundle, "TranslateTextFragment")

                val binding = fragment.binding!!
                binding.sourceText.setText("")
                binding.hintLabel.visibility = View.VISIBLE
                binding.speakerIcon.visibility = View.GONE
                binding.copyIcon.visibility = View.GONE
                binding.translatedText.setText("")

                // A null textToSpeech compares as not speaking, so stop() is reached only when the
                // engine exists and is speaking.
                val isSpeaking = fragment.textToSpeech?.isSpeaking == true
                if (isSpeaking) {
                    fragment.textToSpeech!!.stop()
                }

                // Hides the soft keyboard from the focused view. If the host activity or its
                // focused view is null, the exception from the cast or !! is caught and the
                // cleared fields stay as set.
                try {
                    val imm =
                        fragment.hostActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.hostActivity?.currentFocus!!.windowToken, 0)
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }
}
