// Stand-in for the video-editing library: the effects of an item or composition. Carried; the export runs only the GL effects' processors, which draw nothing.
package unnamed;

import java.util.List;

/** Audio processors and video effects. */
public final class Effects {
    public final List audioProcessors;
    public final List videoEffects;

    public Effects(List audioProcessors, List videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
