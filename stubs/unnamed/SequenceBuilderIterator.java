// Stand-in for the video-editing library: a chunking iterator (windows of 8, the last one partial).
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Hands out the source's items (from nextStep) in lists of at most 8. */
public final class SequenceBuilderIterator implements Iterator {
    public WindowedIteratorCoroutine nextStep;

    @Override
    public boolean hasNext() {
        return nextStep.src.hasNext();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        ArrayList chunk = new ArrayList(8);
        while (chunk.size() < 8 && nextStep.src.hasNext()) chunk.add(nextStep.src.next());
        return chunk;
    }
}
