/*
 * Tests the PDF flow under Robolectric. On the upload screen a file is picked through a simulated
 * document picker, and the translation screen then shows, copies, shares, speaks, swaps and
 * retranslates the text. Each test gets its HomeActivity from upload(), which assigns home, so
 * every helper that reads home must run after it. Work that finishes off the main thread is
 * awaited with until(); steps that are wholly on the UI thread only need idle(). Languages come
 * from the default preferences written before upload(), and picker() checks the arguments each
 * language button hands to the picker.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.ui.pdf

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.HomeActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.InAppActivity
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.TestServers
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PdfTest {
    /**
     * TestServers.start() runs once, before any test of the class.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun servers() = TestServers.start()
    }

    val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by upload(); reading it earlier throws because it is uninitialised.
     */
    lateinit var home: HomeActivity

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Polls done up to 100 times, sleeping 50 ms and draining the main looper between tries, about
     * five seconds in all. It returns without failing, so a timeout shows up as the assertion that
     * follows.
     */
    fun until(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(50); idle() } }
    @Suppress("UNCHECKED_CAST")
    fun <T> frag() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T
    fun dest() = home.navController.currentDestination!!.id
    fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Takes the next activity started through the application, or null when none is queued.
     */
    fun started() = shadowOf(app).nextStartedActivity

    /** The upload screen, opened from the home screen's bottom bar. */
    fun upload(): UploadFileFragment {
        // A fresh activity on each call replaces home, so no activity is shared between tests.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Opens the upload destination through the bottom bar view that has the same id.
        home.findViewById<View>(R.id.uploadFileFragment)!!.performClick()
        idle()
        return frag()
    }

    /** Picks a PDF of [pages] (or a file of [bytes]) through the select button. */
    fun pick(fragment: UploadFileFragment, vararg pages: String, bytes: ByteArray? = null, code: Int = Activity.RESULT_OK) {
        fragment.binding!!.actions.selectFileButton.performClick()
        val file = File(app.cacheDir, "in.pdf")
        // Either writes the raw bytes, for a file that is not a PDF, or builds one page per
        // string. Two strings give the text Hello world\nGood morning read later.
        if (bytes != null) file.writeBytes(bytes) else Document().run {
            PdfWriter.getInstance(this, file.outputStream())
            open()
            pages.forEach { newPage(); add(Paragraph(it)) }
            close()
        }
        val sa = shadowOf(home)
        // Answers the very intent the select button launched, with code as the result, so the
        // fragment's handler sees its own request.
        sa.receiveResult(sa.nextStartedActivityForResult.intent, code, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /**
     * Clicks a language button, checks that the picker opened with frag PDFTranslate and the
     * expected slot, then navigates back. v is a lambda so the binding is read only at click time.
     */
    fun picker(v: () -> View, selected: String) {
        v().performClick()
        idle()
        val args = home.navController.currentBackStackEntry!!.arguments!!
        // Compared as one string, so a failure shows the destination id, frag and selected
        // together.
        assertEquals("${R.id.languagePickerFragment} PDFTranslate $selected", "${dest()} ${args.getString("frag")} ${args.getString("selected")}")
        home.navController.navigateUp()
        idle()
    }

    @Test
    fun uploadScreen() {
        val fragment = upload()
        val b = fragment.binding!!
        // no permission is asked for: the document picker opens at once
        b.actions.selectFileButton.performClick()
        assertNull(shadowOf(home).lastRequestedPermission)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).nextStartedActivityForResult.intent.action)
        // Calling the handler directly with request code 1001 and a denial still gives the denial
        // toast.
        fragment.onRequestPermissionsResult(1001, arrayOf(READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Storage permission denied", toast())
        // Drops the queued picker intent so the started() checks below see only what the translate
        // button launches.
        shadowOf(app).clearNextStartedActivities()
        b.secondaryButton.performClick()
        assertEquals("French English fr gb", "${b.firstLanguageText.text} ${b.secondLanguageText.text} ${fragment.firstCountryCode} ${fragment.secondCountryCode}")
        b.actions.translateButton.performClick()
        assertNull(started())
        // With pref_state unset in the package-named preferences, translate starts nothing; once
        // it is true, the same click opens InAppActivity.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("pref_state", true).commit()
        b.actions.translateButton.performClick()
        assertEquals(InAppActivity::class.java.name, started().component!!.className)
        // Writing the view model's LiveData directly drives the bindings. The label and code
        // follow secondLanguage, and each later error overwrites resultText, so the last one
        // written wins.
        val repository = fragment.viewModel!!
        repository.secondLanguage.value = "Spanish"
        repository.isLoading.value = true
        repository.translatedText.value = "Hola"
        assertEquals("Spanish es Hola ${View.VISIBLE}", "${b.secondLanguageText.text} ${fragment.secondCountryCode} ${b.resultText.text} ${b.progressBar.visibility}")
        repository.translationError.value = "No pair"
        assertEquals("No pair", b.resultText.text)
        repository.errorMessage.value = "No server"
        assertEquals("No server", b.resultText.text)
        // The first button asks the picker for slot 1, while the second button and the menu button
        // both ask for slot 2.
        picker({ fragment.binding!!.firstLanguageButton }, "1")
        picker({ fragment.binding!!.secondLanguageButton }, "2")
        picker({ fragment.binding!!.menuButton }, "2")
        // A real two-page PDF is read, its text joined by a newline, and the screen moves on to
        // translation.
        pick(fragment, "Hello world", "Good morning")
        assertEquals("Hello world\nGood morning", repository._extractedText.value)
        assertEquals(R.id.pdfTranslationFragment, dest())
    }

    @Test
    fun translationScreen() {
        // Written before the activity is built, so the target is Spanish (es) from the start.
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putString("language2", "Spanish").putString("countrycode2", "es").commit()
        pick(upload(), "Hello world")
        val fragment = frag<PdfTranslationFragment>()
        val b = fragment.binding!!
        // Waits for the result layout, which appears once the translation has arrived.
        until { b.resultLayout.visibility == View.VISIBLE }
        assertEquals("Hola Mundo", b.translationOutput.text.toString())
        b.copyButton.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals("Copied to clipboard Hola Mundo", "${toast()} $clip")
        b.shareButton.performClick()
        // Share goes through a chooser, so the text sits in the inner intent under EXTRA_INTENT.
        assertEquals("Hola Mundo", started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        b.speakSourceButton.performClick()
        // The test fires the engine's init listener with SUCCESS itself, then reads the last
        // spoken text.
        shadowOf(fragment.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Hello world", shadowOf(fragment.textToSpeech).lastSpokenText)
        b.speakButton.performClick()
        shadowOf(fragment.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Hola Mundo", shadowOf(fragment.textToSpeech).lastSpokenText)
        // Swap exchanges both labels and codes: English gb to Spanish es becomes Spanish English
        // es gb.
        b.swapButton.performClick()
        assertEquals("Spanish English es gb", "${b.sourceLabel.text} ${b.targetLabel.text} ${fragment.sourceLangCode} ${fragment.targetLangCode}")
        b.inputText.setText("")
        b.translateButton.performClick()
        assertEquals("Enter text to translate", toast())
        b.inputText.setText("Buenos días")
        b.translateButton.performClick()
        // Waits until the old output is replaced; in the swapped direction, Buenos días gives Good
        // morning.
        until { b.translationOutput.text.toString() != "Hola Mundo" }
        assertEquals("Good morning", b.translationOutput.text.toString())
        // Spanish to French has no pair: the toast appears, the labels read Spanish and French,
        // and the output is empty, hence the trailing space in the expected string.
        fragment.repository!!.secondLanguage.value = "French"
        b.translateButton.performClick()
        until { toast() == "That pair is not installed" }
        assertEquals("That pair is not installed Spanish French ", "${toast()} ${b.sourceLabel.text} ${b.targetLabel.text} ${b.translationOutput.text}")
        picker({ fragment.binding!!.sourceLanguageButton }, "1")
        picker({ fragment.binding!!.targetLanguageButton }, "2")
        // The first back press only returns from the result view to the picker layout; the second
        // leaves for the upload screen.
        fragment.binding!!.backButton.performClick()
        assertEquals("${View.VISIBLE} ${View.GONE} false", fragment.binding!!.run { "${pickerLayout.visibility} ${resultLayout.visibility} ${fragment.isShowingResult}" })
        fragment.binding!!.backButton.performClick()
        idle()
        assertEquals(R.id.uploadFileFragment, dest())
        pick(frag(), "Hello")
        // The select-PDF button also leads back to the upload screen.
        frag<PdfTranslationFragment>().binding!!.selectPdfButton.performClick()
        idle()
        assertEquals(R.id.uploadFileFragment, dest())
    }

    @Test
    fun swappedOnUploadTranslatesTheOtherWay() {
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putString("language2", "Spanish").putString("countrycode2", "es").commit()
        val fragment = upload()
        // Swapping before the pick makes the PDF's Spanish sentence translate into English.
        fragment.binding!!.swapButton.performClick()
        pick(fragment, "El perro come pan.")
        val b = frag<PdfTranslationFragment>().binding!!
        until { b.resultLayout.visibility == View.VISIBLE }
        assertEquals("Spanish English The dog eats bread.", "${b.sourceLabel.text} ${b.targetLabel.text} ${b.translationOutput.text}")
    }

    @Test
    fun errors() {
        val fragment = upload()
        // A cancelled result and a file that is not a PDF both keep the upload screen, and no text
        // is extracted.
        for (c in listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK)) pick(fragment, bytes = "no pdf".toByteArray(), code = c)
        assertEquals("${R.id.uploadFileFragment} null", "${dest()} ${fragment.viewModel!!._extractedText.value}")
        // With no language preferences written, this pick hits the not-installed error, and the
        // progress layout ends hidden.
        pick(fragment, "Hello")
        until { toast() == "That pair is not installed" }
        assertEquals("That pair is not installed ${View.GONE}", "${toast()} ${frag<PdfTranslationFragment>().binding!!.progressLayout.visibility}")
    }
}
