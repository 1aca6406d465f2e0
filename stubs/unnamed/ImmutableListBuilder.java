// Stand-in for the video-editing library: an immutable-list builder.
package unnamed;

import java.util.ArrayList;

/** Collects items in order. */
public final class ImmutableListBuilder {
    public final ArrayList items = new ArrayList();

    public ImmutableListBuilder add(Object item) {
        items.add(item);
        return this;
    }
}
