// Stand-in for the camera library's encoder exception.
package unnamed;

public class EncoderError extends Exception {
    public EncoderError(String message, Throwable cause) {
        super(message, cause);
    }
}
