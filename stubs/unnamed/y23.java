// Stand-in for the camera library's VideoEncoderSession (obfuscated name kept): b() ends the session at once.
package unnamed;

public class y23 {
    public boolean terminated;

    public void b() {
        terminated = true;
    }
}
