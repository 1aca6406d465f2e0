// Stand-in for a bundled library's request whose value a result callback receives.
package unnamed;

public class MediaSessionRequest {
    public Object value;
}
