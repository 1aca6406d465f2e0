// Stand-in for the protobuf-lite runtime's repeated-field list; EMPTY is the shared empty one.
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public final class ProtoListImpl extends AbstractList implements ProtoList {
    public static final ProtoListImpl EMPTY = new ProtoListImpl(Collections.emptyList());

    private final List items;

    public ProtoListImpl(List items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
