// Stand-in for a bundled library's string-building helpers.
package unnamed;

public final class TextUtil {
    /** Starts a builder with before, the value and after, so the caller can append more. */
    public static StringBuilder surround(int value, String before, String after) {
        return new StringBuilder().append(before).append(value).append(after);
    }

    /** Appends value and then suffix, and returns the whole text. */
    public static String appendAll(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
