// Stand-in for the camera library's capture processor.
package unnamed;

public class CaptureProcessor {
    public boolean released;

    public void release() {
        released = true;
    }
}
