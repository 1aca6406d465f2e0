// Stand-in for the video player library's renderer options.
package unnamed;

public class PlayerOptions {
}
