// Stand-in for the UI framework engine's VsyncWaiter: the display's frame period and the engine bridge.
package unnamed;

public class DisplayOwner {
    public long refreshPeriodNs;
    public Object flutterJni;
}
