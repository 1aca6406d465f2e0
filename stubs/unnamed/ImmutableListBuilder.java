// Stand-in for Guava's ImmutableList.Builder, as the video-editing and player libraries bundle it: collects items in order, builds a read-only list.
package unnamed;

import java.util.ArrayList;

public final class ImmutableListBuilder {
    public final ArrayList items = new ArrayList();

    public ImmutableListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ImmutableList build() {
        return ImmutableList.copyOf(items);
    }
}
