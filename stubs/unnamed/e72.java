// Stand-in for the video-editing library (renamed class): an empty immutable list (here: no subtitle configurations).
package unnamed;

/** The empty list of subtitle configurations. */
public final class e72 {
    public static final e72 x = new e72();

    private e72() {
    }
}
