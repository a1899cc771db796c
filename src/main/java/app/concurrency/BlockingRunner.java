package app.concurrency;

/**
 * Runs a unit of work and returns its result.
 */
public interface BlockingRunner {

    /**
     * Runs the given work and returns what it produced.
     */
    <T> T run(Work<T> work);

    /**
     * A unit of work handled by the {@link BlockingRunner}.
     */
    interface Work<T> {
        /**
         * Produces the value that run hands back.
         */
        T execute();
    }
}
