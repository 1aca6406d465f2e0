// Stand-in for the media player's period queue.
package unnamed;

public interface MediaPeriodQueue {
    ImmutableList getMediaPeriodIds();
}
