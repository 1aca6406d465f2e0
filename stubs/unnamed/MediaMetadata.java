// Stand-in for the video-editing library: a media item's metadata.
package unnamed;

/** Media metadata; only the empty one is used. */
public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();

    private MediaMetadata() {
    }
}
