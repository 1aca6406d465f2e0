// Stand-in for the video player library's renderer event listener.
package unnamed;

public interface PlayerListener {
}
