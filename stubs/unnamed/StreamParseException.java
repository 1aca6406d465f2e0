// Stand-in for the video player library's parser failure.
package unnamed;

public class StreamParseException extends Exception {
}
