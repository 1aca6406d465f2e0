package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Checks on function objects and futures. */
public final class Futures {
    private Futures() {
    }

    /** Whether the object is a function of the given number of arguments. */
    public static boolean matches(int arity, Object value) {
        return arity == 0 && value instanceof Completion;
    }

    /** The value of a future that must already be done; an interrupt is kept for the caller. */
    public static Object getDone(Future future) throws ExecutionException {
        CorePreconditions.checkState("Future was expected to be done: " + future, future.isDone());
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
