// Stand-in for the video player library's MediaLoadData.
package unnamed;

public class MediaDataInfo {
}
