/*
 * Groups entries under one time and orders instances by that time alone, so equal times compare as
 * 0.
 */
package unnamed;

import java.util.ArrayList;

public final class TimeSortedEntry implements Comparable {
    public long timeUs;
    public final ArrayList entries;

    public TimeSortedEntry() {
        timeUs = -9223372036854775807L;
        entries = new ArrayList();
    }

    @Override
    public final int compareTo(Object obj) {
        // Long.compare avoids the overflow that subtracting times could cause, for example with
        // the initial Long.MIN_VALUE + 1.
        return Long.compare(this.timeUs, ((TimeSortedEntry) obj).timeUs);
    }
}
