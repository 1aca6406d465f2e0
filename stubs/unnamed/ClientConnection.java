// Stand-in for a bundled library's client connection (unattributed): service, listener registry, pending keys.
package unnamed;

import android.os.SystemClock;

public class ClientConnection {
    public Object service;
    public Object registry;
    public Object pendingKeys;
    public long refreshedAt;

    public void refresh() {
        refreshedAt = SystemClock.elapsedRealtime();
    }
}
