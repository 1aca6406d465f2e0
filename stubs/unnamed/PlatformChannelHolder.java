// Stand-in for the UI framework's platform channel wrapper.
package unnamed;

public class PlatformChannelHolder {
    public Object channel;
}
