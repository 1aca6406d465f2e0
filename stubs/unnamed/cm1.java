// Stand-in for the video-editing library (renamed class): the clipping properties of a media item.
package unnamed;

/** Clip start and end in microseconds (Long.MIN_VALUE end: to the end of the source). */
public final class cm1 {
    public final long startUs;
    public final long endUs;

    public cm1(am1 builder) {
        this.startUs = builder.a;
        this.endUs = builder.b;
    }
}
