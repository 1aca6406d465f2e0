package unnamed;

public interface TrackGroupProvider {
    /**
     * Supplies the track groups this source exposes.
     */
    TrackGroupSet getTrackGroups();
}
