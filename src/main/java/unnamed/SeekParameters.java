/*
 * Holds how far before and after a requested position a seek may land, in microseconds.
 * resolveSeekPositionUs picks the target: the exact position when both tolerances are zero.
 * Otherwise it takes whichever candidate time falls inside the window, preferring the closer one,
 * or the window's lower bound. The window bounds saturate instead of wrapping.
 */
package unnamed;

public final class SeekParameters {
    public final static SeekParameters PREVIOUS_SYNC;
    public final static SeekParameters EXACT;

    static {
        // PREVIOUS_SYNC allows landing any distance earlier but never later, and EXACT allows no
        // slack at all.
        PREVIOUS_SYNC = new SeekParameters(Long.MAX_VALUE, 0L);
        EXACT = new SeekParameters(0L, 0L);
        new SeekParameters(0L, Long.MAX_VALUE);
        new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
    }

    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        // Negative tolerances are rejected, so before is never negative below.
        Preconditions.checkArgument(toleranceBeforeUs >= 0L);
        Preconditions.checkArgument(toleranceAfterUs >= 0L);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    public final long resolveSeekPositionUs(long positionUs, long frameTime, long nextKeyFrameTime) {
        long before = this.toleranceBeforeUs;
        long after = this.toleranceAfterUs;
        if (before == 0L && after == 0L) {
            return positionUs;
        }
        long diff = positionUs - before;
        long add;
        // Saturate the lower bound instead of letting the subtraction overflow
        if ((before ^ positionUs) < 0L && (positionUs ^ diff) < 0L) {
            // The subtraction wrapped only if positionUs and before have opposite signs and the
            // result's sign differs from positionUs. A wrapped non-negative result becomes 1 +
            // MAX_VALUE, which is MIN_VALUE.
            add = (diff >>> 63) ^ 1L;
            add += Long.MAX_VALUE;
        } else {
            add = diff;
        }
        if (add == Long.MIN_VALUE && diff != Long.MIN_VALUE || add == Long.MAX_VALUE && diff != Long.MAX_VALUE) {
            add = Long.MIN_VALUE;
        }
        long upperBound = TimeUtil.saturatingAdd(positionUs, after);
        boolean frameInRange = (add <= frameTime) & (frameTime <= upperBound);
        boolean nextKeyFrameInRange = add <= nextKeyFrameTime & nextKeyFrameTime <= upperBound;
        if (frameInRange && nextKeyFrameInRange) {
            // Ties go to frameTime, since only a strictly larger distance switches to the other.
            // Position 100 with candidates 90 and 120 gives distances 10 and 20, so 90 is
            // returned.
            if (Math.abs(frameTime - positionUs) > Math.abs(nextKeyFrameTime - positionUs)) {
                return nextKeyFrameTime;
            }
            return frameTime;
        } else if (frameInRange) {
            return frameTime;
        } else {
            if (nextKeyFrameInRange) {
                return nextKeyFrameTime;
            }
            // Tolerances 10 and 10 at position 100 with candidates 50 and 150 give the window 90
            // to 110. Neither candidate fits, so 90 is returned.
            return add;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && SeekParameters.class == object.getClass()) {
            SeekParameters seekParameters = (SeekParameters) object;
            return this.toleranceBeforeUs == seekParameters.toleranceBeforeUs && this.toleranceAfterUs == seekParameters.toleranceAfterUs;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each tolerance is cut to its low 32 bits first, so MAX_VALUE contributes -1. Equal
        // objects still hash equal.
        return (int) this.toleranceBeforeUs * 31 + (int) this.toleranceAfterUs;
    }

    public final long toleranceBeforeUs;

    public final long toleranceAfterUs;

}
