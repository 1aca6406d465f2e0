// Stand-in for the camera library's surface processor: its GL renderer setup and whether it was released.
package unnamed;

public class SessionController {
    public RequestHandler requestHandler;
    public boolean closed;

    /** Sets up the GL renderer for a dynamic range. */
    public interface RequestHandler {
        void handle(SurfaceRequestArgs range);
    }
}
