// Stand-in for a bundled library's ImmutableList.Builder: collects items, builds a read-only list.
package unnamed;

import java.util.ArrayList;

public final class SurfaceListBuilder {
    public final ArrayList items = new ArrayList();

    public SurfaceList build() {
        return SurfaceList.copyOf(items);
    }
}
