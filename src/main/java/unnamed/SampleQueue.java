package unnamed;

import java.util.ArrayDeque;

/** Encoded samples waiting for the muxer, in arrival order. */
public final class SampleQueue extends ArrayDeque<PendingSample> {
    public PendingSample first() {
        return peekFirst();
    }
}
