// Stand-in for the video-editing library (renamed class): its MIME-type helpers.
package unnamed;

/** MIME types. */
public final class lp1 {
    private lp1() {
    }

    public static String n(String mime) {
        return mime == null ? null : mime.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean m(String mime) {
        return mime != null && mime.startsWith("video/");
    }

    public static boolean i(String mime) {
        return mime != null && mime.startsWith("audio/");
    }
}
