// Stand-in for the camera library's timebase of a recording's input.
package unnamed;

public class RecordingTarget {
}
