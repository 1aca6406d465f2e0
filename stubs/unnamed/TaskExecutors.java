// Stand-in for Play services' TaskExecutors.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs each task at once on the calling thread. */
    public static final Executor IMMEDIATE = Runnable::run;

    private TaskExecutors() {
    }
}
