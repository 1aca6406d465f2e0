// Stand-in for the media player's network-type change notice: the bandwidth meter (weakly held) and the monitor.
package unnamed;

import java.lang.ref.WeakReference;

public class NetworkChangeTask {
    public WeakReference meterRef;
    public NetworkMonitor networkMonitor;

    public interface NetworkMonitor {
        int getNetworkType();
    }
}
