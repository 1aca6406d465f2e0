// Stand-in for a bundled library's capture request (unattributed).
package unnamed;

public interface RequestHolder {
    CaptureResultEntry getResult();

    int getId();
}
