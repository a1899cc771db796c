/*
 * Runs every action of the text translation page in one test. It covers empty and real
 * translations, the saved history row, copy, share, trash, clear and swap, voice input behind the
 * audio permission, a failing pair, and a camera photo cropped and read into the source field.
 * Permission and activity results are fed back through the shadow activity, each answering the
 * next intent the page started, so every receiveResult must follow the click that queued its
 * request. Native graphics mode is needed so the test can draw a real bitmap for text recognition.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.translate

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity.RESULT_OK
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.view.View
import com.canhub.cropper.CropImage
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.*
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslateTextFragmentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = TestServers.start()
    }

    @Test
    fun translatesAndRunsEveryAction() {
        // The target is Spanish (es), which the history row and the later swap checks rely on.
        val activity = home(0, "language2" to "Spanish", "countrycode2" to "es")
        val fragment = activity.page<TranslateTextFragment>(0)
        val b = fragment.binding
        val toast = { ShadowToast.getTextOfLatestToast() }
        val clip = { (activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text).toString() }
        b.translateButton.performClick()
        assertEquals(activity.getString(R.string.enter_text_to_translate), toast())
        b.sourceText.setText("hello friend")
        b.translateButton.performClick()
        // Polls for the spinner first and the result second, so loading must show before the text
        // lands.
        until { b.progressBar.visibility == View.VISIBLE }
        until { b.translatedText.text.toString() == "hola Amigo" }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.progressBar, b.inputHintLayout, b.translationActions).map { it.visibility })
        // The newest history row holds both languages, the source text and the translation.
        val row = DatabaseConnection.getInstance(activity).historyDao().all.last()
        assertEquals(listOf("English", "Spanish", "hello friend", "hola Amigo"), listOf(row.langFrom, row.langTo, row.sourceLabel, row.text))
        b.copyTranslationButton.performClick()
        assertEquals("hola Amigo" to activity.getString(R.string.copy_to_clipboard), clip() to toast())
        b.copyIcon.performClick()
        assertEquals("hello friend", clip())
        b.shareButton.performClick()
        // The shared text is read from the chooser's wrapped intent.
        val share = shadowOf(activity.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("hola Amigo", share.getStringExtra(Intent.EXTRA_TEXT))
        // Trash hides the result and actions and brings the hint back; clear then empties both
        // texts.
        b.trashButton.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(b.inputHintLayout, b.translationLayout, b.translationActions).map { it.visibility })
        b.clearButton.performClick()
        assertEquals(listOf("", "", View.VISIBLE, View.GONE), listOf(b.sourceText.text.toString(), b.translatedText.text.toString(), b.hintLabel.visibility, b.copyIcon.visibility))

        // Swap moves Spanish to the first slot and stores gb, the old first code, under
        // countrycode2.
        b.swapButton.performClick()
        assertEquals(listOf("Spanish", "English", "Spanish", "es"), listOf(b.firstLanguageText.text, b.secondLanguageText.text, fragment.viewModel.firstLanguage.value, fragment.viewModel.firstCountryCode.value))
        assertEquals("gb", activity.getSharedPreferences("default", Context.MODE_PRIVATE).getString("countrycode2", ""))

        val next = { shadowOf(activity).nextStartedActivityForResult.intent }
        // Clicking mic queues a permission request as an activity for result. The answer carries
        // the same extras as the platform's permission result, with RECORD_AUDIO either granted or
        // denied.
        val mic = { result: Int ->
            b.micButton.performClick()
            shadowOf(activity).receiveResult(next(), RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(RECORD_AUDIO))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        }
        mic(PackageManager.PERMISSION_DENIED)
        assertEquals(activity.getString(R.string.audio_permission_denied_toast_text), toast())
        mic(PackageManager.PERMISSION_GRANTED)
        // Once permission is granted, the next intent is the speech recognizer, set to es because
        // Spanish is now the first language.
        val speech = next()
        assertEquals("es", speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // The recognised text fills the source field and is translated to hello without any button
        // press.
        shadowOf(activity).receiveResult(speech, RESULT_OK, Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hola")))
        assertEquals("hola", b.sourceText.text.toString())
        until { b.translatedText.text.toString() == "hello" }

        // German has no installed pair, so the failure toast wraps that message in
        // translation_failed.
        fragment.viewModel.secondLanguage.value = "German"
        b.translateButton.performClick()
        until { toast() == activity.getString(R.string.translation_failed, "That pair is not installed") }

        b.cameraButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.camera).performClick()
        // The first camera tap only requests permission with the fragment's code; after the grant,
        // the same tap starts the capture.
        assertEquals(fragment.cameraPermissionRequestCode, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(activity.application).grantPermissions(CAMERA)
        dialog.findViewById<View>(R.id.camera).performClick()
        val shot = next()
        // The test writes a 480 by 120 white PNG with HELLO WORLD in 48 px text to the output URI
        // that the capture intent named.
        val photo = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        Bitmap.createBitmap(480, 120, Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply { drawColor(Color.WHITE); drawText("HELLO WORLD", 20f, 80f, Paint().apply { textSize = 48f }) }
            File(photo.path!!).outputStream().use { o -> it.compress(Bitmap.CompressFormat.PNG, 100, o) }
        }
        // ML Kit needs its context before recognition can run here.
        MlKitContext.initializeIfNeeded(activity)
        shadowOf(activity).receiveResult(shot, RESULT_OK, Intent())
        // The capture result leads to a crop request. Its answer returns the same URI as the crop,
        // and that image is read into the source field.
        val crop = next()
        shadowOf(activity).receiveResult(crop, RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(photo, photo, null, floatArrayOf(), null, 0, Rect(), 1)))
        until { b.sourceText.text.toString() == "HELLO WORLD" }
    }
}
