/*
 * Owns one TaskState and completes it with a result or an exception. The token constructor also
 * registers an EncoderCallbacks, holding the token and a CancelCallback bound to this holder, on
 * the token's task through the immediate executor.
 */
package unnamed;

public final class TaskCompletionHolder {
    public final TaskState task = new TaskState();

    public TaskCompletionHolder() {
    }

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    /**
     * Completes the task under its lock only if nothing completed it first, and returns false
     * otherwise. Listeners are flushed after the lock is released, and only on success.
     */
    public final boolean trySetException(Exception exception) {
        TaskState taskState = this.task;
        taskState.getClass();
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized (taskState.lock) {
            if (taskState.complete) {
                return false;
            }
            taskState.complete = true;
            taskState.exception = exception;
        }
        taskState.listeners.flush(taskState);
        return true;
    }

    public final void trySetResult(Object obj) {
        this.task.trySetResult(obj);
    }

    public TaskCompletionHolder(TaskToken taskToken) {
        CancelCallback cancelCallback = new CancelCallback(this);
        // getClass throws NullPointerException on a null token before the listener is built.
        taskToken.getClass();
        EncoderCallbacks encoderCallbacks = new EncoderCallbacks(taskToken, cancelCallback);
        ((TaskState) taskToken.task).addListener(TaskExecutors.IMMEDIATE, encoderCallbacks);
    }
}
