// Stand-in for the video-editing library: a media item.
package unnamed;

/** A media item: its source and clipping. */
public final class MediaItem {
    public final String mediaId;
    public final ClippingProperties clipping;
    public final LocalConfiguration local;

    public MediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration local, LiveConfiguration live, MediaMetadata metadata, RequestMetadata request) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.local = local;
    }
}
