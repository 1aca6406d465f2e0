// Stand-in for a bundled library's connection lambda (kind 5: connect).
package unnamed;

public class ConnectorTask implements Runnable {
    public final ServiceConnector connector;
    public final int kind;

    public ConnectorTask(ServiceConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        connector.connect();
    }
}
