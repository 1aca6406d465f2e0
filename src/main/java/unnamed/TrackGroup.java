package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's video effect: kind 0 blurs TimedRegions, kind 1 zooms by ZoomRegions, kind 2 draws
 * up to eight ClipSegments over the frame.
 */
public final class TrackGroup implements GlEffect {
    public final int kind;
    public final List items;

    public TrackGroup(List clips) {
        this(2, clips);
    }

    public TrackGroup(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    /** The shader a GL video pipeline runs for this effect; clip drawing has none here. */
    @Override
    public BaseFrameProcessor toProcessor(boolean useHdr) throws FrameProcessingException {
        switch (kind) {
            case 0:
                return new GlFrameProcessor(new ArrayList(items), useHdr);
            case 1:
                return new GlFrameProcessor(new ZoomTrack(items), useHdr);
            default:
                return null;
        }
    }
}
