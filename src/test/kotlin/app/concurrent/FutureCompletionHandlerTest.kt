/*
 * Checks that FutureCompletionHandler, registered on a CompletableDeferred, carries a value, an
 * exception or a cancellation to the future made by CallbackToFutureAdapter. futureOf collects
 * each Completer, so the test can read its private future field by reflection.
 */
package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FutureCompletionHandlerTest {
    @Test
    fun deferredOutcomeReachesTheFutureAndClearsTheCompleter() {
        val completers = mutableListOf<CallbackToFutureAdapter.Completer<Any>>()
        // The string the lambda returns is CallbackToFutureAdapter's debug tag for the future.
        fun futureOf(deferred: CompletableDeferred<Any>) = CallbackToFutureAdapter.getFuture<Any> {
            completers += it
            deferred.invokeOnCompletion(FutureCompletionHandler(it, deferred))
            "tag"
        }
        // The private future field is non-null while the completer is pending, and the assertions
        // expect it null once the handler has finished.
        val futureField = CallbackToFutureAdapter.Completer::class.java.getDeclaredField("future").apply { isAccessible = true }

        val value = CompletableDeferred<Any>()
        val valueFuture = futureOf(value)
        assertNotNull(futureField.get(completers[0]))
        value.complete("done")
        assertEquals("done", valueFuture.get())
        assertNull(futureField.get(completers[0]))

        val failure = CompletableDeferred<Any>()
        val failureFuture = futureOf(failure)
        failure.completeExceptionally(IOException("lost"))
        // get wraps the failure in an ExecutionException, whose cause is the original IOException.
        assertEquals("lost", (try { failureFuture.get() } catch (e: ExecutionException) { e.cause } as Throwable).message)

        val cancelled = CompletableDeferred<Any>()
        val cancelledFuture = futureOf(cancelled)
        cancelled.cancel()
        assertTrue(cancelledFuture.isCancelled)
        // Cancellation must also release the third completer's future reference.
        assertNull(futureField.get(completers[2]))
    }
}
