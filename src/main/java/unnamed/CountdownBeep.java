package unnamed;

/** One second of the countdown without a window: reports the seconds left (n..1). */
public final class CountdownBeep implements Runnable {
    public final Function1 onTick;
    public final int seconds;
    public final int index;
    public final int kind;

    public CountdownBeep(Function1 onTick, int seconds, int index, int kind) {
        this.onTick = onTick;
        this.seconds = seconds;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.onTick.invoke(this.seconds - this.index);
    }
}
