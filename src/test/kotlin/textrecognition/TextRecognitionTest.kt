/*
 * Runs the text-recognition clients on bitmaps drawn in the test, using Robolectric's native
 * graphics so that the drawn text has real pixels. The static TextRecognizerFactory.get builds a
 * client from an engine or factory, the options and a flag. The instance get picks the legacy
 * module only for options that are not thick-client while no recent Play services package is
 * installed, and the dynamic module otherwise. The last test builds a Firebase component registry
 * by hand, checks what each registrar creates from it, and expects the model-manager registrar to
 * fail for an app other than the default.
 */
package textrecognition

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import automl.AutoMlDataRegistrar
import automl.AutoMlDataSource
import automl.AutoMlModelManagerRegistrar
import com.google.android.gms.internal.firebase_ml.zzqn
import com.google.android.gms.internal.firebase_ml.zzqo
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import ocr.OcrProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionTest {
    private val context = RuntimeEnvironment.getApplication()

    /** What ML Kit's start-up provider does; Robolectric starts no manifest provider by itself. */
    @Before
    fun startMlKit() {
        MlKitContext.initializeIfNeeded(context)
    }

    @Test
    fun recognizeTextCallsReadPrintedWordsAndNothingOnBlank() {
        // With null options and the last argument true, the client must read the printed words
        // back as a single text block.
        val free = TextRecognizerFactory.get(OcrProvider.getInstance().engine, null, true)
        assertEquals(listOf("HELLO WORLD"), read(free, page("HELLO WORLD")))
        val premium = TextRecognizerFactory.get(OcrProvider.getInstance().engine, OcrProvider.options, false)
        // A blank white page yields no text blocks, so the result is an empty list rather than an
        // error.
        assertEquals(listOf<String>(), read(premium, page("")))
    }

    @Test
    fun factoryPicksLegacyModuleOnlyForOldPlayServicesWithoutBundledModel() {
        // Every option is delegated to DEFAULT_OPTIONS except getIsThickClient, so only the
        // bundled-model answer changes.
        val unbundled = object : TextRecognizerOptionsInterface by TextRecognizerOptions.DEFAULT_OPTIONS {
            override fun getIsThickClient() = false
        }
        // No com.google.android.gms package is installed yet, and the factory built now must take
        // the legacy path for unbundled options.
        val old = TextRecognizerFactory(MlKitContext.getInstance())
        assertTrue((old.get(unbundled) as TextRecognizer).module is LegacyModuleConfig)
        assertTrue((old.get(TextRecognizerOptions.DEFAULT_OPTIONS) as TextRecognizer).module is DynamicModuleConfig)
        assertEquals(listOf("LEGACY"), read(TextRecognizerFactory.get(old, unbundled, false), page("LEGACY")))

        // Installing Play services with versionCode 204700000 and then building a new factory must
        // switch the unbundled case to the dynamic module.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; versionCode = 204700000 })
        val recent = TextRecognizerFactory(MlKitContext.getInstance())
        assertTrue((recent.get(unbundled) as TextRecognizer).module is DynamicModuleConfig)
        assertEquals(listOf("DYNAMIC"), read(TextRecognizerFactory.get(recent, unbundled, false), page("DYNAMIC")))
    }

    @Test
    fun registrarsCreateComponentsFromRegistry() {
        // Clears FirebaseApp instances left by earlier tests, so initializeApp can create the
        // default app again without throwing.
        FirebaseApp.clearInstancesForTest()
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").build()
        // Each call builds a registry for the given app, with every component run directly on the
        // calling thread. The zzqn component wraps that app, and the AutoML data source must
        // receive that same zzqn object.
        fun registry(app: FirebaseApp) = ComponentRuntime.builder { it.run() }
            .addComponent(Component.of(TextRecognizerFactory(MlKitContext.getInstance()), TextRecognizerFactory::class.java))
            .addComponent(Component.of(MlKitContext.getInstance().get(ExecutorSelector::class.java), ExecutorSelector::class.java))
            .addComponent(Component.of(zzqn(app), zzqn::class.java))
            .addComponent(Component.of(zzqo.zza(), zzqo.zza::class.java)).build()
        val registry = registry(FirebaseApp.initializeApp(context, options))
        assertTrue(TextRecognitionComponentRegistrar.INSTANCE.create(registry) is TextRecognizerComponent)
        assertSame(registry.get(zzqn::class.java), (AutoMlDataRegistrar.INSTANCE.create(registry) as AutoMlDataSource).context)
        assertTrue(AutoMlModelManagerRegistrar.INSTANCE.create(registry) is RemoteModelManager)
        val other = registry(FirebaseApp.initializeApp(context, options, "other"))
        // A registry built on the app named "other" must be rejected by the model-manager
        // registrar.
        assertThrows(IllegalArgumentException::class.java) { AutoMlModelManagerRegistrar.INSTANCE.create(other) }
    }

    /** Black words printed on a white page. */
    private fun page(words: String) = Bitmap.createBitmap(480, 120, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        canvas.drawColor(Color.WHITE)
        // A baseline at 80 on a page 120 pixels high, with 48-pixel text, keeps the glyphs inside
        // the bitmap.
        canvas.drawText(words, 20f, 80f, Paint().apply { textSize = 48f; isAntiAlias = true })
    }

    /** Runs the client on the bitmap and idles the main looper until the task ends. */
    private fun read(client: TextRecognizerClient, bitmap: Bitmap): List<String> {
        val task = client.process(InputImage.fromBitmap(bitmap, 0))
        // The loop runs at most 1000 rounds of idle plus a 10 ms sleep, about ten seconds in all.
        // The sleep gives work on other threads time to finish between idles.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (task.isComplete) return task.result.textBlocks.map { it.text }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }
}
