// Stand-in for the media player's period queue tracker: the queue, its playing/reading periods and
// the current one.
package unnamed;

public class MediaPeriodQueueTracker {
    public Object outputs;
    public Object primaryOutput;
    public SurfaceRequestHolder selectedOutput;
    public Object activeOutput;
    public Object captureSettings;
    public Object listener;
    public Object info;

    /** The current period: the playing one, else the head of the queue. */
    public static SurfaceRequestHolder create(Player player, ImmutableList queue, SurfaceRequestHolder playing, CaptureSettings period) {
        if (playing != null) {
            return playing;
        }
        return queue == null || queue.isEmpty() ? null : (SurfaceRequestHolder) queue.get(0);
    }

    public void applyInfo(Object info) {
        this.info = info;
    }
}
