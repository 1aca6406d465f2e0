package unnamed;

/** A zoom from startMs to endMs onto the point (cx, cy) (fractions, top-down) by scale. */
public final class ZoomRegion {
    public final long startMs;
    public final long endMs;
    public final float cx;
    public final float cy;
    public final float scale;

    public ZoomRegion(long startMs, long endMs, float cx, float cy, float scale) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.cx = cx;
        this.cy = cy;
        this.scale = scale;
    }
}
