/*
 * If min exceeds max the result is always min, since the lower bound is applied last.
 */
package unnamed;

/** Clamps a value into [min, max]. */
public final class MathUtil {
    private MathUtil() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
