/*
 * An immutable duration whose constructor rejects negative values; ZERO is a shared instance for
 * zero.
 */
package unnamed;

public final class NonNegativeDuration {
    public static final NonNegativeDuration ZERO = new NonNegativeDuration(0);
    public final long timeUs;

    public NonNegativeDuration(long timeUs) {
        Preconditions.checkArgument(timeUs >= 0);
        this.timeUs = timeUs;
    }
}
