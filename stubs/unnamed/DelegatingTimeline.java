// Stand-in for the video player library's ForwardingTimeline: passes every call on to another timeline.
package unnamed;

public class DelegatingTimeline extends MediaTimeline {
    public final MediaTimeline timeline;

    public DelegatingTimeline(MediaTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public CaptureSettings getPeriod(int periodIndex, CaptureSettings period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }
}
