// Stand-in for the media player's audio track record, marked once its track has been released.
package unnamed;

public class AudioTrackHolder {
    public volatile boolean released;
}
