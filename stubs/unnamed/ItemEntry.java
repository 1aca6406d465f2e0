// Stand-in for a bundled library's named entry (and the camera library's camera info).
package unnamed;

public interface ItemEntry {
    Object getName();

    ItemHandler getHandler();

    /** The camera's lens facing, as a camera filter matches it. */
    int getCameraId();
}
