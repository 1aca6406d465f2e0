package unnamed;

/** first, first + step, ... up to last inclusive; empty when the step cannot reach last. */
public abstract class IntStepProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    protected IntStepProgression(int first, int last, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public IntStepIterator iterator() {
        return new IntStepIterator(first, last, step);
    }
}
