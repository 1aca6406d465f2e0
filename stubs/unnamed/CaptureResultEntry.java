// Stand-in for a bundled library's capture result (unattributed).
package unnamed;

public class CaptureResultEntry {
}
