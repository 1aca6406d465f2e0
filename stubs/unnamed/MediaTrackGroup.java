// Stand-in for the video player library's TrackGroup: a group of tracks of the same content.
package unnamed;

public class MediaTrackGroup {
}
