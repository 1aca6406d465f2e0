/*
 * Posted runnable that carries the visible countdown's state and hands all of it to
 * RecordingOverlay.tickCountdown, which performs the step.
 */
package unnamed;

import android.widget.TextView;

/** The next step of the visible countdown. */
public final class CountdownTick implements Runnable {
    /**
     * The count is held by reference, so a change made during one step is seen by any later tick
     * built with the same holder.
     */
    public final Holder remaining;
    public final RecordingOverlay overlay;
    public final Completion onDone;
    public final TextView view;
    public final Function1 onTick;
    public final int kind;

    public CountdownTick(Holder remaining, RecordingOverlay overlay, Completion onDone, TextView view, Function1 onTick, int kind) {
        this.remaining = remaining;
        this.overlay = overlay;
        this.onDone = onDone;
        this.view = view;
        this.onTick = onTick;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecordingOverlay.tickCountdown(this.remaining, this.overlay, this.onDone, this.view, this.onTick);
    }
}
