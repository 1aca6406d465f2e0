// Stand-in for the video player library's sink write failure.
package unnamed;

public class SinkWriteException extends Exception {
}
