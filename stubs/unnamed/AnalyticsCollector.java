// Stand-in for the media player's analytics collector: its period queue tracker and player.
// No analytics listener is registered in this app, so an event is only logged.
package unnamed;

import android.os.SystemClock;

public class AnalyticsCollector {
    public MediaPeriodQueueTracker mediaPeriodQueueTracker;
    public Player player;

    /** The event time: the elapsed realtime in ms. */
    public Object currentEvent() {
        return SystemClock.elapsedRealtime();
    }

    public void dispatch(Object eventTime, int eventId, EventPayload event) {
        LogUtil.debug("AnalyticsCollector", "event " + eventId + " (" + event.kind + ") at " + eventTime);
    }
}
