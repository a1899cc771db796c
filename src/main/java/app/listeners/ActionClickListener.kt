/*
 * Runs one of four click actions chosen by an integer type: sharing the app from MainActivity,
 * swapping languages and texts in PdfTranslationFragment, opening the camera from
 * TranslateTextFragment once permission is granted, or, for any other value, opening HomeActivity
 * from TranslatorFragment. Each branch casts the target to the class it needs, so a type and
 * target that do not match throw ClassCastException at click time. The last branch reads static
 * flags on SplashScreen and InterstitialManager to choose its path, and it resets the shared
 * AdManager.clickCount only when it shows an interstitial.
 */
package app.listeners

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blongho.country_data.World
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.MainActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.SplashScreen
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf.PdfTranslationFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate.TranslateTextFragment
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translator.TranslatorFragment
import java.util.ArrayList
import ads.AdManager
import md.InterstitialManager

/**
 * Shared click listener; [type] selects which action is run on [target].
 */
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
         when (type) {
             0 -> {
                 val act = target as MainActivity
                 act.onMenuClick()
                 val bundle = Bundle()
                 bundle.putString(
                     "Main_activity_menu_share_btn",
                     "Main activity menu share btn click"
                 )
                 act.firebaseAnalytics.a(bundle, "MainActivity")
                 // Any exception while building or starting the chooser is caught and only logged.
                 // The following call with a null bundle is then skipped, because it comes after
                 // startActivity inside the same try.
                 try {
                     val shareBody: String =
                         "\nLet me recommend you this application\n\n https://play.google.com/store/apps/details?id=com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter\n\n"
                     val sharingIntent = Intent(Intent.ACTION_SEND)
                     sharingIntent.type = "text/plain"
                     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.app_name))
                     sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                     // createChooser makes the system show its app picker every time instead of
                     // going straight to a default share target.
                     act.startActivity(Intent.createChooser(sharingIntent, "choose one"))
                     act.firebaseAnalytics.a(null, "ShareAppButton")
                 } catch (e: Exception) {
                     Log.e("LOG_TAG", "share error$e")
                 }
             }
             1 -> {
                 val fragment = target as PdfTranslationFragment

                 // Swap source and target texts
                 val tempText = fragment.sourceText
                 fragment.sourceText = fragment.translatedText
                 fragment.translatedText = tempText

                 // The labels are set only after both fields are swapped. With source "Hola" and
                 // translation "Hello", the source label then shows "Hello" and the target label
                 // shows "Hola". binding must be non-null here, so the fragment's view has to
                 // exist when the click runs.
                 fragment.binding!!.sourceLabel.setText(fragment.sourceText)
                 fragment.binding!!.targetLabel.setText(fragment.translatedText)
                 // The language codes are swapped the same way, so each text stays paired with its
                 // language after the swap.
                 val tempLang = fragment.sourceLangCode
                 fragment.sourceLangCode = fragment.targetLangCode
                 fragment.targetLangCode = tempLang

                 // Flags come from World.getFlagOf on the swapped codes, so these lines must run
                 // after the code swap above.
                 fragment.binding!!.sourceFlag.setImageResource(World.getFlagOf(fragment.sourceLangCode))
                 fragment.binding!!.targetFlag.setImageResource(World.getFlagOf(fragment.targetLangCode))
                 val bundle = Bundle()
                 bundle.putString(
                     "Pdf_translation_fragment_change_lang_btn",
                     "Pdf translation fragment change language btn click"
                 )
                 fragment.firebaseAnalytics!!
                     .a(bundle, "PdfTranslationFragment")
             }
             2 -> {
                 val fragment = target as TranslateTextFragment
                 val bundleAnalytics = Bundle()
                 bundleAnalytics.putString(
                     "Translate_text_fragment_camera_btn",
                     "Translate text fragment image picker camera dialog btn click"
                 )
                 fragment.firebaseAnalytics!!.a(bundleAnalytics, "TranslateTextFragment")
                 val permissions = arrayOf(Manifest.permission.CAMERA)
                 val permissionsRequired = ArrayList<String>()
                 val permissionWriteStorage = permissions[0]
                 // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED. The
                 // variable named for storage actually holds the camera permission, the only entry
                 // in the array.
                 val result = ContextCompat.checkSelfPermission(
                     fragment.requireActivity(),
                     permissionWriteStorage
                 )
                 // The list holds the permission only when it is already granted
                 if (result == PackageManager.PERMISSION_GRANTED) permissionsRequired.add(
                     permissionWriteStorage
                 )
                 // A size of 1 means the camera permission is already granted, so the camera opens
                 // and the dialog closes. A size of 0 asks for the permission with the fragment's
                 // request code. Because the request is made through the activity, the result
                 // arrives in the activity's permission callback.
                 if (permissionsRequired.size != 1) {
                     ActivityCompat.requestPermissions(
                         fragment.requireActivity(),
                         permissions,
                         fragment.cameraPermissionRequestCode
                     )
                 } else {
                     fragment.openCamera()
                     // dialog is forced non-null, so this path expects the image picker dialog to
                     // be showing.
                     fragment.dialog!!.dismiss()
                 }
             }
             else -> {
                 // All three paths below put this screen value and the camera extra on the
                 // HomeActivity intent.
                 val screen = 0
                 val fragment = target as TranslatorFragment
                 val bundle1 = Bundle()
                 bundle1.putString("Main_activity_camera_translate_btn", "Main activity camera translate btn click")
                 if (fragment.analytics != null) fragment.analytics!!.a(bundle1, "MainActivity")
                 // When skipAds is set, HomeActivity opens at once and none of the ad state is
                 // read or changed.
                 if (SplashScreen.skipAds) {
                     fragment.startActivity(
                         Intent(fragment.requireActivity(), HomeActivity::class.java).putExtra(
                             "fragment",
                             screen
                         ).putExtra("camera", "camera")
                     )
                 } else if (InterstitialManager.ready && !SplashScreen.skipAds) {
                     (fragment.requireActivity() as MainActivity).showInterstitialAd()
                     // After the interstitial is requested, the launch is delayed 400 ms on the
                     // main looper. This is the only path that resets AdManager.clickCount to 0.
                     val handler = Handler(Looper.getMainLooper())
                     handler.postDelayed({
                         val intent = Intent(fragment.requireActivity(), HomeActivity::class.java)
                         intent.putExtra("fragment", screen)
                         intent.putExtra("camera", "camera")
                         fragment.startActivity(intent)
                         AdManager.clickCount = 0
                     }, 400)
                 } else {
                     // This path runs when ads are not skipped but no interstitial is ready.
                     // HomeActivity opens with no delay, and the click counter is left unchanged.
                     val intent =
                         Intent(fragment.requireActivity(), HomeActivity::class.java)
                     intent.putExtra("fragment", screen)
                     intent.putExtra("camera", "camera")
                     fragment.startActivity(intent)
                 }
             }
        }
    }
}
