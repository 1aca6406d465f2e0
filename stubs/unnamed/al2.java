// Stand-in for the video-editing library (renamed class): the coroutine behind a chunking iterator.
package unnamed;

import java.util.Iterator;

/** The source of the chunks and the iterator A that hands them out. */
public final class al2 {
    final Iterator src;
    public bg2 A;

    public al2(Iterator src, bg2 builder) {
        this.src = src;
        this.A = builder;
    }
}
