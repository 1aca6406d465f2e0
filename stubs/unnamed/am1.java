// Stand-in for the video-editing library (renamed class): the clipping builder.
package unnamed;

/** Clip start and end in microseconds; an end of Long.MIN_VALUE is the end of the source. */
public final class am1 {
    public long a;
    public long b = Long.MIN_VALUE;
}
