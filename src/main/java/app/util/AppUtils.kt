@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import androidx.appcompat.widget.WithHint
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R
import com.google.common.base.Strings
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.platformExceptionHandlers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

public object AppUtils : ObjectConstructor<Any>, ComponentFactory<Any> {

    public val colorAttrs: IntArray = intArrayOf(
        android.R.attr.color,
        android.R.attr.alpha,
        android.R.attr.lStar,
        R.attr.alpha,
        R.attr.lStar
    )
    public val fontProviderAttrs: IntArray = intArrayOf(
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily
    )
    public val FontFamilyFont: IntArray = intArrayOf(
        android.R.attr.font,
        android.R.attr.fontWeight,
        android.R.attr.fontStyle,
        android.R.attr.ttcIndex,
        android.R.attr.fontVariationSettings,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex
    )

    public val GradientColor: IntArray = intArrayOf(
        android.R.attr.startColor,
        android.R.attr.endColor,
        android.R.attr.type,
        android.R.attr.centerX,
        android.R.attr.centerY,
        android.R.attr.gradientRadius,
        android.R.attr.tileMode,
        android.R.attr.centerColor,
        android.R.attr.startX,
        android.R.attr.startY,
        android.R.attr.endX,
        android.R.attr.endY
    )

    public val GradientColorItem: IntArray = intArrayOf(android.R.attr.color, android.R.attr.offset)

    public val TemplateView: IntArray =
        intArrayOf(com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.R.attr.gnt_template_type,)

    fun logDebug(task: Task, queue: TaskQueue, message: String?) {
        // "%-22s" pads the message on the right to 22 characters so the task column lines up. A
        // null message prints as "null".
        TaskRunner.logger.fine(queue.toString() + ' ' + String.format("%-22s", message) + ": " + task.name)
    }

    public override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    override fun create(container: ComponentContainer): Any {
        return ta.c_2.a(container.get(wa.b_2::class.java))
    }

    fun configureWebView(webView: WebView) {
        val webSettings = webView.settings
        webSettings.builtInZoomControls = false
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.saveFormData = true
        webSettings.useWideViewPort = false
        webSettings.allowFileAccess = true
        // INVISIBLE keeps the view's layout space but draws nothing until a caller shows it.
        webView.visibility = View.INVISIBLE
    }

    public fun rangeEquals(
        a: ByteArray,
        aOffset: Int,
        b: ByteArray,
        bOffset: Int,
        byteCount: Int
    ): Boolean {
        // Offsets are not checked here, so a range past either array's end throws
        // ArrayIndexOutOfBoundsException. A byteCount of zero or less returns true.
        for (i in 0 until byteCount) {
            if (a[aOffset + i] != b[bOffset + i]) {
                return false
            }
        }
        return true
    }

    // region Preconditions

    // region checkArgument
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    fun checkArgument(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    fun checkArgument(expression: Boolean, errorMessageTemplate: String, p1: Int) {
        if (!expression) {
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, p1))
        }
    }

    fun checkArgument(expression: Boolean, errorMessageTemplate: String, p1: Long) {
        if (!expression) {
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, p1))
        }
    }

    fun checkArgument(expression: Boolean, errorMessageTemplate: String, p1: Any?) {
        if (!expression) {
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, p1))
        }
    }

    fun checkArgument(
        expression: Boolean,
        errorMessageTemplate: String,
        p1: Any?,
        p2: Any?
    ) {
        if (!expression) {
            throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, p1, p2))
        }
    }
    // endregion

    // region Element verification
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(checkElementIndexLazyMessage(index, size))
        }
    }

    private fun checkElementIndexLazyMessage(index: Int, size: Int): String {
        return when {
            index < 0 -> invalidIndexMessage(index, size, "index")
            // A negative size is only detected here when the index is non-negative. It throws
            // IllegalArgumentException instead of returning a message.
            size < 0 -> throw (IllegalArgumentException("negative size: $size"))
            else -> Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        }
    }

    /**
     * Ensures that `index` specifies a valid *position* in an array, list or string
     * of size `size`. A position index may range from zero to `size`, inclusive.
     *
     * @param index a user-supplied index identifying a position in an array, list or string
     * @param size the size of that array, list or string
     * @throws IndexOutOfBoundsException if `index` is negative or is greater than `size`
     * @throws IllegalArgumentException if `size` is negative
     */
    fun checkPositionIndex(index: Int, size: Int) {
        // Unlike an element index, a position may equal size, the slot after the last element.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(invalidIndexMessage(index, size, "index"))
        }
    }

    /**
     * Ensures that `start` and `end` specify a valid *positions* in an array, list
     * or string of size `size`, and are in order. A position index may range from zero to
     * `size`, inclusive.
     *
     * @param start a user-supplied index identifying a starting position in an array, list or string
     * @param end a user-supplied index identifying a ending position in an array, list or string
     * @param size the size of that array, list or string
     * @throws IndexOutOfBoundsException if either index is negative or is greater than `size`, or if`end` is less than `start`
     * @throws IllegalArgumentException if `size` is negative
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(checkPositionIndexesLazyMessage(start, end, size))
        }
    }

    /**
     * Reports the first failing check in this order: start, then end, then their order. Start 5,
     * end 3, size 10 reaches the last branch.
     */
    private fun checkPositionIndexesLazyMessage(start: Int, end: Int, size: Int): String {
        return when {
            start < 0 || start > size -> invalidIndexMessage(start, size, "start index")
            end < 0 || end > size -> invalidIndexMessage(end, size, "end index")
            else -> Strings.lenientFormat(
                "end index (%s) must not be less than start index (%s)",
                end,
                start
            )
        }
    }

    fun invalidIndexMessage(index: Int, size: Int, desc: String): String {
        when {
            index < 0 ->
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> // index > size
                return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    // endregion

    // region checkNotNull
    fun checkNotNull(reference: Any?, msg: Any?) {
        if (reference == null) {
            // The message is built with a string template, so a null msg gives the text "null".
            throw NullPointerException("$msg")
        }
    }
    // endregion
    // endregion


    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // `offset or byteCount` is negative when either value is negative, because OR keeps a set
        // sign bit. Comparing against size - offset avoids overflow in offset + byteCount. With
        // size 10, offset 4 and byteCount 7 the check fails, since 6 < 7.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    fun checkState(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalStateException("$errorMessage")
        }
    }

    fun checkState(expression: Boolean, errorMessageTemplate: String, p1: Any?) {
        if (!expression) {
            throw IllegalStateException(Strings.lenientFormat(errorMessageTemplate, p1))
        }
    }


    /**
     * Formats a nanosecond duration, rounded to s, ms or µs and right-aligned to six characters.
     */
    fun formatDuration(nanos: Long): String {
        // The cutoffs sit at 999500 so rounding never prints 1000 of a unit. 999499 ns gives 999
        // µs, and 999500 gives 1 ms. Negative values subtract half a unit, so truncating division
        // rounds away from zero.
        val text = when {
            nanos <= -999500000 -> "${(nanos - 500000000) / 1000000000} s "
            nanos <= -999500 -> "${(nanos - 500000) / 1000000} ms"
            nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
            nanos < 999500 -> "${(nanos + 500) / 1000} \u00b5s"
            nanos < 999500000 -> "${(nanos + 500000) / 1000000} ms"
            else -> "${(nanos + 500000000) / 1000000000} s "
        }
        // "s " carries a trailing space so every unit is two characters wide before padding. For
        // example, 1500000 ns becomes "  2 ms".
        return String.format("%6s", text)
    }


    // Maps a class reference to its Java class.
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getJavaClass(classRef: KClass<T>): Class<T> =
        (classRef as ClassBasedDeclarationContainer).jClass as Class<T>

    fun getWrapperClass(classRef: KClass<*>): Class<*> =
        (classRef as ClassBasedDeclarationContainer).jClass.let { clz ->
            if (clz.isPrimitive) {
                // Each primitive maps to its boxed class, and "void" maps to java.lang.Void.
                // Non-primitive classes come back unchanged.
                when (clz.name) {

                    "int" -> Int::class.javaObjectType

                    "boolean" -> Boolean::class.javaObjectType

                    "char" -> Char::class.javaObjectType

                    "byte" -> Byte::class.javaObjectType

                    "short" -> Short::class.javaObjectType

                    "long" -> Long::class.javaObjectType

                    "float" -> Float::class.javaObjectType

                    "double" -> Double::class.javaObjectType

                    "void" -> Void::class.javaObjectType

                    else -> clz
                }


            } else clz
        }


    /**
     * Styles 0 to 3 follow java.text.DateFormat FULL, LONG, MEDIUM and SHORT, and time styles 0
     * and 1 share one pattern. Style 3 for both gives "M/d/yy h:mm a".
     */
    fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        val pattern = StringBuilder()

        pattern.append(
            when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else ->
                    throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
        )
            .append(" ")
            .append(
                when (timeStyle) {
                    0, 1 -> "h:mm:ss a z"
                    2 -> "h:mm:ss a"
                    3 -> "h:mm a"
                    else ->
                        throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
                }
            )


        // Locale.US keeps month and day names and the AM/PM marker in English whatever the device
        // locale.
        return SimpleDateFormat(pattern.toString(), Locale.US)
    }


    /** For kotlin.coroutines */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // handle CoroutineExceptionHandler exception
        for (handler in platformExceptionHandlers) {
            // Each handler runs in its own try, so one failing handler does not skip the rest. A
            // handler that rethrows the same exception passes it on as is. Any other failure is
            // wrapped, with the original attached as suppressed.
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                // a failing handler is reported to the current thread's handler
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(
                    thread, if (exception === t) exception else {
                        RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                            addSuppressed(exception)
                        }
                    }
                )
            }
        }

        // use the current thread's handler
        try {
            exception.addSuppressed(DiagnosticCoroutineContextException(context))
        } catch (ex: Throwable) {
            // attaching the context information is best effort
        }
        // After every handler has run, the exception still goes to the current thread's handler,
        // so handlers cannot stop it.
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }

    /**
     * Attempts to set the hintText attribute on editor info, if currently unset
     * and a parent view provides a hint.
     */
    fun applyHintFromParent(v: View, editorInfo: EditorInfo, ic: InputConnection?) {
        // Does nothing when ic is null or a hint is already set. The walk stops at the first WithHint
        // ancestor, or when the parent is no longer a View.
        ic?.let {
            if (editorInfo.hintText == null) {
                var parent: ViewParent? = v.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        editorInfo.hintText = parent.hint
                        return // all done
                    }
                    parent = parent.parent
                }
            }
        }
    }

    // no-op hook called when a coroutine frame suspends
    fun onCoroutineSuspended(frame: Continuation<*>) {
    }
}
