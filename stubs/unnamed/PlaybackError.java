// Stand-in for the video-editing library's export exception with an error code.
package unnamed;

public class PlaybackError extends Exception {
    public final int errorCode;

    public PlaybackError(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public static Object create(int errorCode, RuntimeException cause) {
        return new PlaybackError(errorCode, cause);
    }
}
