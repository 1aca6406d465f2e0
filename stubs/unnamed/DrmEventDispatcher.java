// Stand-in for the video player library's DRM event dispatcher.
package unnamed;

public class DrmEventDispatcher {
}
