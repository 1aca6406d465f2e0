// Stand-in for the video-editing library (renamed class): a media item's request metadata.
package unnamed;

/** Request metadata; only the empty one is used. */
public final class gm1 {
    public static final gm1 a = new gm1();

    private gm1() {
    }
}
