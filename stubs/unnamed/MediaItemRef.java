// Stand-in for the video-editing library's media item.
package unnamed;

public class MediaItemRef {
}
