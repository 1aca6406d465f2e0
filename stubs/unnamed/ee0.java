// Stand-in for the video-editing library (renamed class): the edited-sequence builder.
package unnamed;

import java.util.List;

/** Builds a sequence of edited items; s() adds a gap, M() forces an audio track. */
public final class ee0 {
    public final xa1 u = new xa1();
    public boolean forceAudio;

    public ee0(List items) {
        u.items.addAll(items);
    }

    public ee0 s(long durationUs) {
        u.b(new qi0(durationUs));
        return this;
    }

    public ee0 M(boolean forceAudioTrack) {
        this.forceAudio = forceAudioTrack;
        return this;
    }
}
