// Stand-in for the media player's playback exception.
package unnamed;

public class PlayerException extends Exception {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
