package unnamed;

import java.util.Locale;

/** String helpers the code calls. */
public final class StringUtils {
    private StringUtils() {
    }

    public static Integer toIntOrNull(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String toLowerCase(String s) {
        return s.toLowerCase(Locale.ROOT);
    }
}
