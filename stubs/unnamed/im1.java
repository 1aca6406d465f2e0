// Stand-in for the video-editing library (renamed class): a media item.
package unnamed;

/** A media item: its source and clipping. */
public final class im1 {
    public final String mediaId;
    public final cm1 clipping;
    public final fm1 local;

    public im1(String mediaId, cm1 clipping, fm1 local, em1 live, mm1 metadata, gm1 request) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.local = local;
    }
}
