package unnamed;

import java.util.List;

/**
 * The app's video effect: kind 0 blurs TimedRegions, kind 1 zooms by ZoomRegions, kind 2 draws
 * up to eight ClipSegments over the frame.
 */
public final class TrackGroup {
    public final int kind;
    public final List items;

    public TrackGroup(List clips) {
        this(2, clips);
    }

    public TrackGroup(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }
}
