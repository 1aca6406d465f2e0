// Stand-in for the camera library's VideoEncoderSession: terminateNow() ends the session at once.
package unnamed;

public class VideoEncoderSession {
    public boolean terminated;

    public void terminateNow() {
        terminated = true;
    }
}
