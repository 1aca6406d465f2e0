// Stand-in for the media player's bandwidth meter listener: the meter it updates.
package unnamed;

public class MeterHandle {
    public BandwidthTracker tracker;
}
