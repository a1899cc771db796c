package concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The shared executor for work off the main thread. */
public final class BackgroundExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private BackgroundExecutors() {
    }
}
