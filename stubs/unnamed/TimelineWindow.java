// Stand-in for the video player library's Timeline.Window.
package unnamed;

public class TimelineWindow {
    public boolean placeholder;
}
