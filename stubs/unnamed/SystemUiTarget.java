// Stand-in for the UI framework's platform plugin system-UI listener: the view whose channel is told.
package unnamed;

public class SystemUiTarget {
    public Holder view;

    public static class Holder {
        public Object channelHolder;
    }
}
