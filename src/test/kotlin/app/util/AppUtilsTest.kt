/*
 * Exercises the AppUtils helpers under Robolectric. It covers precondition checks and their exact
 * messages, duration and date-pattern formatting, byte-range comparison, wrapper-class lookup,
 * WebView setup, hint lookup from parent views, coroutine exception routing and task logging.
 * RecordingExceptionHandler records what handleCoroutineException passes to loaded handlers. The
 * coroutine test swaps the current thread's uncaught-exception handler, and the logging test swaps
 * the shared TaskRunner logger's level and filter. Both restore the old values in finally, so
 * later tests see no change.
 */
package app.util

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.WithHint
import java.util.logging.Filter
import java.util.logging.Level
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Registered in META-INF/services: records what it is handed and fails on "handler fails". */
class RecordingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The exception is stored before any throw, so even the failing case shows up in seen.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        seen += exception
        if (exception.message == "handler fails") throw IllegalStateException("broken handler")
    }
    /**
     * Kept in the companion because the instance is created by the loader, not the test. It is
     * never cleared, so the tests only read its last entries.
     */
    companion object { val seen = mutableListOf<Throwable>() }
}

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns null when block completes, or the thrown RuntimeException as "SimpleName: message";
     * any other Throwable, such as a failed assertion, propagates.
     */
    private fun fails(block: () -> Unit): String? =
        try { block(); null } catch (e: RuntimeException) { "${e.javaClass.simpleName}: ${e.message}" }

    @Test
    fun checksThrowWithTheirMessages() {
        // Without a template the message is null; with one, each %s is filled with the next
        // argument in order.
        assertEquals("IllegalArgumentException: null", fails { AppUtils.checkArgument(false) })
        assertEquals("IllegalArgumentException: bad x at 2", fails { AppUtils.checkArgument(false, "bad %s at %s", "x", 2) })
        // An argument left over once the template has no %s is appended in square brackets.
        assertEquals("IllegalArgumentException: no slot [7]", fails { AppUtils.checkArgument(false, "no slot", 7L) })
        assertEquals("IllegalStateException: null", fails { AppUtils.checkState(false, null) })
        assertEquals("IllegalStateException: s 1", fails { AppUtils.checkState(false, "s %s", 1) })
        assertEquals("NullPointerException: null", fails { AppUtils.checkNotNull(null, null) })
        // A negative index is reported before the size check, an index equal to size fails, and a
        // negative size is an IllegalArgumentException.
        assertEquals("IndexOutOfBoundsException: index (-1) must not be negative", fails { AppUtils.checkElementIndex(-1, 3) })
        assertEquals("IndexOutOfBoundsException: index (3) must be less than size (3)", fails { AppUtils.checkElementIndex(3, 3) })
        assertEquals("IllegalArgumentException: negative size: -1", fails { AppUtils.checkElementIndex(0, -1) })
        // A position may equal the size (3 of 3 passes below) but not exceed it.
        assertEquals("IndexOutOfBoundsException: index (4) must not be greater than size (3)", fails { AppUtils.checkPositionIndex(4, 3) })
        assertEquals("IndexOutOfBoundsException: start index (-1) must not be negative", fails { AppUtils.checkPositionIndexes(-1, 2, 5) })
        assertEquals("IndexOutOfBoundsException: end index (6) must not be greater than size (5)", fails { AppUtils.checkPositionIndexes(0, 6, 5) })
        // When start is past end, the end is reported against the start.
        assertEquals("IndexOutOfBoundsException: end index (3) must not be less than start index (5)", fails { AppUtils.checkPositionIndexes(5, 3, 10) })
        // An offset of 4 plus a count of 7 reaches 11, past size 10; offset 4 with count 6 ends
        // exactly at 10 and passes below.
        assertEquals("ArrayIndexOutOfBoundsException: size=10 offset=4 byteCount=7", fails { AppUtils.checkOffsetAndCount(10, 4, 7) })
        assertEquals("ArrayIndexOutOfBoundsException: size=10 offset=-1 byteCount=1", fails { AppUtils.checkOffsetAndCount(10, -1, 1) })
        // Boundary values that must pass: index 2 of 3, position 3 of 3, range 0 to 5 of size 5,
        // and offset 4 with count 6 of 10.
        assertNull(fails {
            AppUtils.checkArgument(true, "x %s", 1); AppUtils.checkState(true, "x"); AppUtils.checkNotNull(1, "m")
            AppUtils.checkElementIndex(2, 3); AppUtils.checkPositionIndex(3, 3); AppUtils.checkPositionIndexes(0, 5, 5)
            AppUtils.checkOffsetAndCount(10, 4, 6)
        })
    }

    @Test
    fun formatsDurationsAndDatePatterns() {
        // Input is in nanoseconds. 999_499 rounds down to 999 µs while 999_500 becomes 1 ms, and
        // 1_500_000 becomes 2 ms. -1_500 becomes -2 µs, so halves round away from zero. Numbers
        // are right-aligned in three columns and "s" carries a trailing space to match the
        // two-letter units.
        assertEquals(listOf("999 µs", "  1 ms", "  2 ms", "  0 µs", " -2 µs", "  2 s ", " -1 s "),
            listOf(999_499L, 999_500L, 1_500_000L, 0L, -1_500L, 2_000_000_000L, -999_500_000L).map { AppUtils.formatDuration(it) })
        // Styles 0 to 3 are DateFormat FULL, LONG, MEDIUM and SHORT, used here for both date and
        // time.
        assertEquals(listOf("EEEE, MMMM d, yyyy h:mm:ss a z", "MMMM d, yyyy h:mm:ss a z", "MMM d, yyyy h:mm:ss a", "M/d/yy h:mm a"),
            listOf(0 to 0, 1 to 1, 2 to 2, 3 to 3).map { AppUtils.createDateTimeFormat(it.first, it.second).toPattern() })
        // Style 5 is outside 0 to 3 and is rejected.
        assertEquals("IllegalArgumentException: Unknown DateFormat style: 5", fails { AppUtils.createDateTimeFormat(0, 5) })
        val a = byteArrayOf(1, 2, 3, 4)
        val b = byteArrayOf(0, 2, 3, 5)
        // Compares count bytes from index 1 of each array. Two bytes {2,3} match, three differ at
        // 4 against 5, and a count of zero is true.
        assertEquals(listOf(true, false, true), listOf(2, 3, 0).map { AppUtils.rangeEquals(a, 1, b, 1, it) })
        // Primitives map to their wrapper classes, void to Void, and a non-primitive class to
        // itself.
        assertEquals(listOf(Integer::class.java, Character::class.java, Void::class.java, String::class.java),
            listOf(Int::class, Char::class, Void.TYPE.kotlin, String::class).map { AppUtils.getWrapperClass(it) })
    }

    /**
     * A layout reporting a fixed hint through WithHint, used to nest the EditText under two hinted
     * ancestors.
     */
    class Hinted(private val text: String) : FrameLayout(RuntimeEnvironment.getApplication()), WithHint {
        override fun getHint(): CharSequence = text
    }

    @Test
    fun configuresWebViewsAndTakesTheNearestParentHint() {
        val webView = WebView(context)
        AppUtils.configureWebView(webView)
        webView.settings.run {
            assertEquals(listOf(false, true, true, true, false, true),
                listOf(builtInZoomControls, javaScriptEnabled, loadWithOverviewMode, saveFormData, useWideViewPort, allowFileAccess))
        }
        // configureWebView also leaves the view invisible.
        assertEquals(View.INVISIBLE, webView.visibility)

        val edit = EditText(context)
        Hinted("outer").addView(Hinted("inner").apply { addView(FrameLayout(context).apply { addView(edit) }) })
        val ic = BaseInputConnection(edit, false)
        // Presets the EditorInfo hint, lets applyHintFromParent fill it for view v and connection
        // conn, and returns the resulting hint text.
        fun hint(preset: String?, conn: BaseInputConnection?, v: View = edit) =
            EditorInfo().apply { hintText = preset; AppUtils.applyHintFromParent(v, this, conn) }.hintText?.toString()
        // The nearest hinted ancestor wins, so inner rather than outer, even with a plain layout
        // in between.
        assertEquals("inner", hint(null, ic))
        // A hint already set is kept.
        assertEquals("own", hint("own", ic))
        // With no input connection nothing is filled in.
        assertNull(hint(null, null))
        // A view with no hinted ancestor leaves the hint null.
        assertNull(hint(null, ic, EditText(context).also { FrameLayout(context).addView(it) }))
    }

    @Test
    fun handsCoroutineExceptionsToEveryHandlerThenTheThread() {
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        val reported = mutableListOf<Throwable>()
        // Collects whatever reaches this thread's uncaught-exception handler instead of letting it
        // fail the test.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported += e }
        try {
            val plain = RuntimeException("boom")
            AppUtils.handleCoroutineException(CoroutineName("job"), plain)
            val failing = RuntimeException("handler fails")
            AppUtils.handleCoroutineException(CoroutineName("job"), failing)
            assertEquals(listOf(plain, failing), RecordingExceptionHandler.seen.takeLast(2))
            // reported holds three entries: the plain exception, then a wrapper for the handler's
            // own failure, then the exception the handler failed on.
            assertEquals(listOf(plain, failing), listOf(reported[0], reported[2]))
            // The wrapper's cause is what the handler threw, and the exception it was handling is
            // attached as suppressed.
            reported[1].run { assertEquals(listOf("Exception while trying to handle coroutine exception", "broken handler", failing), listOf(message, cause!!.message, suppressed.single())) }
            // The coroutine context is added to the original exception as a suppressed entry whose
            // text names it.
            assertTrue(plain.suppressed.single().toString().contains("CoroutineName(job)"))
        } finally {
            thread.uncaughtExceptionHandler = before
        }
    }

    @Test
    fun logsTheTaskLine() {
        val lines = mutableListOf<String>()
        val logger = TaskRunner.logger
        val level = logger.level
        logger.level = Level.FINE
        // Captures each record's message, and returning false keeps the record from being printed.
        logger.filter = Filter { lines += it.message; false }
        try {
            val queue = TaskRunner.INSTANCE.newQueue()
            AppUtils.logDebug(object : Task("fetch") { override fun runOnce() = -1L }, queue, "starting")
            // The line is the queue, then the message padded to a fixed width, a colon and the
            // task name.
            assertEquals(listOf("$queue starting              : fetch"), lines)
        } finally {
            // The logger is static and shared, so both settings are put back for other tests.
            logger.filter = null
            logger.level = level
        }
    }
}
