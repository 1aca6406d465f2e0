package unnamed;

import java.util.List;

/** The zoom regions of an export, asked per frame what to show. */
public final class ZoomTrack {
    /** How long the zoom takes to ease in and out. */
    public static final long EASE_MS = 300L;
    public final List regions;

    public ZoomTrack(List regions) {
        this.regions = regions;
    }

    /**
     * {cx, cy, scale} at ms: the texture point shown at the frame centre (top-down) and the
     * scale. Outside every region the frame is shown whole ({0.5, 0.5, 1}); inside, scale and
     * centre ease over EASE_MS at both ends, and the centre keeps the view inside the frame.
     */
    public float[] viewAt(long ms) {
        for (Object o : regions) {
            ZoomRegion r = (ZoomRegion) o;
            if (ms < r.startMs || ms >= r.endMs) continue;
            float in = Math.min(1f, (ms - r.startMs) / (float) EASE_MS);
            float out = Math.min(1f, (r.endMs - ms) / (float) EASE_MS);
            float t = Math.min(in, out);
            t = t * t * (3f - 2f * t);
            float s = 1f + (r.scale - 1f) * t;
            float half = 0.5f / Math.max(1f, s);
            float cx = MathUtil.clamp(0.5f + (r.cx - 0.5f) * t, half, 1f - half);
            float cy = MathUtil.clamp(0.5f + (r.cy - 0.5f) * t, half, 1f - half);
            return new float[]{cx, cy, s};
        }
        return new float[]{0.5f, 0.5f, 1f};
    }
}
