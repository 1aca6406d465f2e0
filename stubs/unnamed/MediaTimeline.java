// Stand-in for the video player library's Timeline: fills in a period or a window by index.
package unnamed;

public abstract class MediaTimeline {
    public abstract CaptureSettings getPeriod(int periodIndex, CaptureSettings period, boolean setIds);

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);
}
