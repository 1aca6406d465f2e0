// Stand-in for one of the video player library's read failures.
package unnamed;

public class DataReadException extends Exception {
}
