// Stand-in for the video-editing library: the coroutine behind a chunking iterator.
package unnamed;

import java.util.Iterator;

/** The source of the chunks and the iterator (scope) that hands them out. */
public final class WindowedIteratorCoroutine {
    final Iterator src;
    public SequenceBuilderIterator scope;

    public WindowedIteratorCoroutine(Iterator src, SequenceBuilderIterator builder) {
        this.src = src;
        this.scope = builder;
    }
}
