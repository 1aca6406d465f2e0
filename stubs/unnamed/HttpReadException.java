// Stand-in for the video player library's HTTP read failure.
package unnamed;

public class HttpReadException extends Exception {
}
