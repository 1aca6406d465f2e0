// Stand-in for the video-editing library (renamed class): a media item's metadata.
package unnamed;

/** Media metadata; only the empty one is used. */
public final class mm1 {
    public static final mm1 B = new mm1();

    private mm1() {
    }
}
