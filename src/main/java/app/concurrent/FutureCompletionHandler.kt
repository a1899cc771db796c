package app.concurrent

import java.util.concurrent.CancellationException
import coroutines.DeferredResult
import futures.FutureCompleter

/**
 * Completion callback for a [DeferredResult]: hands its value or its failure on to a [FutureCompleter],
 * or cancels the completer's future when the deferred work was cancelled.
 * After the future took the outcome, the completer's references are cleared.
 */
class FutureCompletionHandler(
    private val completer: FutureCompleter<Any>,
    private val deferred: DeferredResult<Any>
) : Function1<Throwable?, Unit> {

    /**
     * A null throwable means the deferred finished normally. CancellationException is matched
     * before the catch-all branch, so cancellation cancels the future rather than failing it.
     */
    override fun invoke(throwable: Throwable?) {
        when (throwable) {
            null -> {
                // Handle completion
                val result = deferred.getCompleted()
                // attemptedSetting is raised on every path, even when the completer's future is
                // already null.
                completer.attemptedSetting = true
                (completer.future)?.takeIf { it.delegate.set(result) }
                    ?.let { cleanupReferences(completer) }
            }
            is CancellationException -> {
                // Handle cancellation
                completer.attemptedSetting = true
                (completer.future)?.takeIf { it.delegate.cancel(true) }
                    ?.let { cleanupReferences(completer) }
            }
            else -> {
                // Handle exception
                completer.attemptedSetting = true
                (completer.future)?.takeIf { it.delegate.setException(throwable) }
                    ?.let { cleanupReferences(completer) }
            }
        }
    }

    /**
     * Reached only when set, cancel or setException returned true. A false result leaves the
     * completer's references in place.
     */
    private fun cleanupReferences(completer: FutureCompleter<Any>) {
        completer.apply {
            tag = null
            future = null
            cancellationFuture = null
        }
    }
}
