// Stand-in for the video-editing library's next-item lambda: the player and the time played so far.
package unnamed;

public class PlaybackLoop {
    public ImageSequencePlayer player;
    public long elapsedUs;
}
