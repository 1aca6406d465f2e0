package unnamed;

/** A rectangle to blur from startMs to endMs; position and size are fractions of the frame, top measured downward. */
public final class TimedRegion {
    public final long startMs;
    public final long endMs;
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public TimedRegion(long startMs, long endMs, float left, float top, float width, float height) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
