package unnamed;

/** The closed range first..last walked by step. */
public final class IntStepRange extends IntStepProgression {
    public IntStepRange(int first, int last, int step) {
        super(first, last, step);
    }
}
