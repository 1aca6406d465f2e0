// Stand-in for the video-editing library (renamed class): a chunking iterator (windows of 8, the last one partial).
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Hands out the source's items (from v) in lists of at most 8. */
public final class bg2 implements Iterator {
    public al2 v;

    @Override
    public boolean hasNext() {
        return v.src.hasNext();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        ArrayList chunk = new ArrayList(8);
        while (chunk.size() < 8 && v.src.hasNext()) chunk.add(v.src.next());
        return chunk;
    }
}
