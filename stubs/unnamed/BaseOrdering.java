// Stand-in for Guava's Ordering: a comparator that knows its reverse.
package unnamed;

import java.util.Comparator;

public abstract class BaseOrdering implements Comparator {
    public final int kind;

    public BaseOrdering(int kind) {
        this.kind = kind;
    }

    @Override
    public abstract BaseOrdering reversed();
}
