/*
 * Uses the ResultSpec taken from an EncoderCallbacks payload as the key's identity. equals and
 * hashCode agree because both depend only on spec; their other two slots are always null.
 */
package unnamed;

import java.util.Arrays;

public final class ResultKey {
    public final ResultSpec spec;

    public ResultKey(EncoderCallbacks encoderCallbacks) {
        // The cast throws ClassCastException if the payload is not a ResultSpec.
        this.spec = (ResultSpec) encoderCallbacks.payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultKey)) {
            return false;
        }
        ResultKey resultKey = (ResultKey) obj;
        return NullChecks.areEqual(this.spec, resultKey.spec) && NullChecks.areEqual(null, null) && NullChecks.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.spec, null, null});
    }
}
