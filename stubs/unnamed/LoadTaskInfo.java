// Stand-in for the video player library's LoadEventInfo.
package unnamed;

public class LoadTaskInfo {
}
