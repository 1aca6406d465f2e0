// Stand-in for the camera library's encoder profile of a video.
package unnamed;

public class VideoFormat {
    public int profile;
}
