// Stand-in for the video player library's decoder failure.
package unnamed;

public class DecodeException extends Exception {
}
