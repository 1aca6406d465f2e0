// Stand-in for the video-editing library: a media item's request metadata.
package unnamed;

/** Request metadata; only the empty one is used. */
public final class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata();

    private RequestMetadata() {
    }
}
