package unnamed;

/** Runs a callback when posted (the countdown's end). */
public final class DelayedCallback implements Runnable {
    public final Completion callback;
    public final int kind;

    public DelayedCallback(Completion callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.callback.run();
    }
}
