// Stand-in for the video player library's DrmSessionManager.
package unnamed;

public class DrmManager {
}
