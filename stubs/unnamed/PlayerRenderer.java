// Stand-in for the video player library's Renderer.
package unnamed;

public class PlayerRenderer {
}
