// Stand-in for the video player library's AudioCapabilitiesReceiver: keeps the audio capabilities of the current route.
package unnamed;

public class AudioCapabilitiesMonitor {
    public Object context;
    public Object attributes;
    public Object routedDevice;
    public Object capabilities;

    public void onCapabilitiesChanged(Object capabilities) {
        this.capabilities = capabilities;
    }
}
