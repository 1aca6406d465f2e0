/*
 * An immutable pairing of a result code and a non-null Surface, with value equality, hashing and a
 * readable toString. A null surface is rejected at construction.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceResult {

    public final int resultCode;

    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        if (surface != null) {
            this.surface = surface;
        } else {
            EncoderExecutor.throwNullPointer("Null surface");
            // If the helper returns, throw null still raises a NullPointerException, so
            // construction cannot finish with a null surface.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceResult) {
            SurfaceResult other = (SurfaceResult) obj;
            if (this.resultCode == other.resultCode && this.surface.equals(other.surface)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For result code 0 this is 1000003 * 1000003, wrapping in int, which is then XORed with
        // the surface's hash.
        int hash = (this.resultCode ^ 1000003) * 1000003;
        return this.surface.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "Result{resultCode=" + this.resultCode + ", surface=" + this.surface + "}";
    }
}
