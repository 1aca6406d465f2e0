// Stand-in for the video-editing library: its MIME-type helpers.
package unnamed;

/** MIME types. */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static String normalizeMimeType(String mime) {
        return mime == null ? null : mime.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean isVideo(String mime) {
        return mime != null && mime.startsWith("video/");
    }

    public static boolean isAudio(String mime) {
        return mime != null && mime.startsWith("audio/");
    }
}
