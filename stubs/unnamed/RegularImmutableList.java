// Stand-in for the video-editing library: an empty immutable list (here: no subtitle configurations).
package unnamed;

/** The empty list of subtitle configurations. */
public final class RegularImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList();

    private RegularImmutableList() {
    }
}
