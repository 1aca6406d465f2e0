// Stand-in for the video-editing library's item sequence.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public final List<Object> items = new ArrayList<>();
    public int count;

    public Object get(int index) {
        return items.get(index);
    }
}
