// Stand-in for the video-editing library (renamed class): its utilities.
package unnamed;

/** Time conversion. */
public final class n13 {
    private n13() {
    }

    /** Milliseconds to microseconds; the "unset" and "end of source" markers stay as they are. */
    public static long P(long ms) {
        return ms == Long.MIN_VALUE || ms == Long.MIN_VALUE + 1 ? ms : ms * 1000L;
    }
}
