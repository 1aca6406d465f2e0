// Stand-in for a bundled library's capture session (unattributed): its state and id.
package unnamed;

public class CaptureSessionHolder {
    public CaptureSessionState state;
    public String sessionId;
}
