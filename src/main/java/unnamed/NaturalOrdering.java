/*
 * Compares Comparable objects in natural order when index is 0 and in reversed order for any other
 * index. The two shared singletons point to each other through reversed().
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends BaseOrdering implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering(1);
    public final int index;

    public NaturalOrdering(int i) {
        super(0);
        this.index = i;
    }

    @Override
    public final BaseOrdering reversed() {
        // Any index other than 0 counts as the reverse instance, so reversing REVERSE yields
        // NATURAL.
        switch (this.index) {
            case 0:
                return REVERSE;
            default:
                return NATURAL;
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // The getClass calls throw NullPointerException on a null argument before
                // compareTo runs.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                comparable3.getClass();
                // Reverse order calls compareTo on the second argument. Identical references
                // return 0 without calling it, and only the first argument is null-checked here.
                return comparable3 == comparable4 ? 0 : comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final String toString() {
        switch (this.index) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}
