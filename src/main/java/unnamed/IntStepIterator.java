/*
 * Produces first, first + step and so on, never passing last, for a step of either sign.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks first..last by step; hasMore tells whether another value follows. */
public final class IntStepIterator implements Iterator {
    private final int last;
    private final int step;
    private int next;
    public boolean hasMore;

    public IntStepIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.next = first;
        // Emptiness is settled here: 5..1 with step 1 starts with hasMore false.
        this.hasMore = step > 0 ? first <= last : first >= last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    public int nextInt() {
        if (!hasMore) throw new NoSuchElementException();
        int value = next;
        // Reaching last exactly ends the walk before step is added; 1..10 step 4 yields 1, 5, 9,
        // then next becomes 13, past 10.
        if (value == last) {
            hasMore = false;
        } else {
            next += step;
            if (step > 0 ? next > last : next < last) hasMore = false;
        }
        return value;
    }

    @Override
    public Object next() {
        return nextInt();
    }
}
