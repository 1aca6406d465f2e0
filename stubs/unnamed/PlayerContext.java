// Stand-in for the video player library's PlayerId.
package unnamed;

public class PlayerContext {
}
