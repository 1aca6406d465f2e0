/*
 * Steps through the inclusive range lowerBound to upperBound one value at a time. current starts
 * one below the range, so the first next() lands on lowerBound. checkBounds asserts that current
 * lies inside the range.
 */
package unnamed;

public abstract class IntRangeIterator implements ChunkIterator {

    public final long lowerBound;
    public final long upperBound;
    public long current;

    public IntRangeIterator(long lowerBound, long upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.current = lowerBound - 1L;
    }

    public final void checkBounds() {
        long current = this.current;
        if (current < this.lowerBound || current > this.upperBound) {
            Assertions.outOfRange();
        }
    }

    @Override
    public final boolean next() {
        this.current++;
        // For bounds 3 to 5, next returns true at 3, 4 and 5, and false once current reaches 6.
        return !(this.current > this.upperBound);
    }

}
