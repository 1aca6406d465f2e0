// Stand-in for the video-editing library (renamed class): an edited item.
package unnamed;

/** A media item with its edits, or a gap of gapUs (media null). */
public final class qi0 {
    public final im1 media;
    public final boolean removeAudio;
    public final boolean removeVideo;
    public final yi0 effects;
    public final long gapUs;

    public qi0(pi0 builder) {
        this.media = builder.a;
        this.removeAudio = builder.b;
        this.removeVideo = builder.c;
        this.effects = builder.f;
        this.gapUs = 0L;
    }

    qi0(long gapUs) {
        this.media = null;
        this.removeAudio = false;
        this.removeVideo = true;
        this.effects = null;
        this.gapUs = gapUs;
    }
}
