// Stand-in for the video player library's TrackGroupArray.
package unnamed;

public class TrackGroupSet {
}
