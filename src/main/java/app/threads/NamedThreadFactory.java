/*
 * Wraps another ThreadFactory and adjusts each thread it creates. A non-null name format is filled
 * with the next counter value, and a non-null daemon flag is applied. A null in either field
 * leaves the delegate's setting in place.
 */
package app.threads;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong count;
    public final Boolean daemon;

    public NamedThreadFactory(ThreadFactory delegate,
                              String nameFormat,
                              AtomicLong count,
                              Boolean daemon) {
        this.delegate = delegate;
        this.nameFormat = nameFormat;
        this.count = count;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        if (nameFormat != null) {
            // The atomic counter gives distinct numbers across threads: format worker-%d with
            // count at 3 names the thread worker-3 and moves count to 4. A null count throws here.
            thread.setName(String.format(Locale.ROOT, nameFormat, Objects.requireNonNull(this.count)
                    .getAndIncrement()));
        }
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        return thread;
    }
}
