// Stand-in for the video-editing library: its utilities.
package unnamed;

/** Time conversion. */
public final class Util {
    private Util() {
    }

    /** Milliseconds to microseconds; the "unset" and "end of source" markers stay as they are. */
    public static long msToUs(long ms) {
        return ms == Long.MIN_VALUE || ms == Long.MIN_VALUE + 1 ? ms : ms * 1000L;
    }
}
