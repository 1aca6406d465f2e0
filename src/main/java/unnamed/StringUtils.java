package unnamed;

import java.util.ArrayList;
import java.util.List;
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

    public static Long toLongOrNull(String s) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Splits at each occurrence of any delimiter (plain text, not patterns), keeping empty parts. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        String s = text.toString();
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            for (String d : delimiters) {
                if (!d.isEmpty() && s.startsWith(d, i)) {
                    parts.add(s.substring(start, i));
                    start = i + d.length();
                    i = start - 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** The prefix followed by the number, e.g. concat(2, "Thread:") is "Thread:2". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String toLowerCase(String s) {
        return s.toLowerCase(Locale.ROOT);
    }
}
