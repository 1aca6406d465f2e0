/*
 * A mutable pair of a size and a rotation in degrees, with a shared EMPTY instance.
 */
package unnamed;

import android.util.Size;

public final class ResolutionInfo {
    public Size size;
    public int rotationDegrees;
    public static final ResolutionInfo EMPTY = new ResolutionInfo();

    static {
        // This block runs after EMPTY is created and sets it to a null size and rotation 0, the
        // same values the no-argument constructor leaves.
        ResolutionInfo info = EMPTY;
        info.size = null;
        info.rotationDegrees = 0;
    }

    public ResolutionInfo(int rotationDegrees, Size size) {
        this.size = size;
        this.rotationDegrees = rotationDegrees;
    }

    public ResolutionInfo() {}
}
