// Stand-in for a bundled library's service connection (unattributed): its serial executor and state.
package unnamed;

public class ServiceConnector {
    public Object executor;
    public volatile boolean connected;

    public void connect() {
        connected = true;
    }
}
