/*
 * Runs each command by posting it to the handler held by the global context, so execute returns
 * before the command runs.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;
    @Override
    public final void execute(Runnable command) {
        ((android.os.Handler) GlobalContext.getInstance().handler).post(command);
    }

}
