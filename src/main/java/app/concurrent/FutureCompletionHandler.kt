package app.concurrent

import java.util.concurrent.CancellationException
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import kotlinx.coroutines.Deferred

/**
 * Completion callback for a [Deferred]: hands its value or its failure on to a [Completer],
 * or cancels the completer's future when the deferred work was cancelled.
 * After the future took the outcome, the completer's references are cleared.
 */
class FutureCompletionHandler(
    private val completer: Completer<Any>,
    private val deferred: Deferred<Any>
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
                // The completer raises attemptedSetting on every path, even when its future is
                // already null, and clears its references only when the future took the value.
                completer.set(result)
            }
            is CancellationException -> {
                // Handle cancellation
                completer.setCancelled()
            }
            else -> {
                // Handle exception
                completer.setException(throwable)
            }
        }
    }
}
