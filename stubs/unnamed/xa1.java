// Stand-in for the video-editing library (renamed class): an immutable-list builder.
package unnamed;

import java.util.ArrayList;

/** Collects items in order. */
public final class xa1 {
    public final ArrayList items = new ArrayList();

    public xa1 b(Object item) {
        items.add(item);
        return this;
    }
}
