// Stand-in for a bundled library's capture-session lambda (unattributed): the session it reports to.
package unnamed;

public class ConnectionHolder {
    public SessionRef sessionRef;

    public static class SessionRef {
        public Object holder;
    }
}
