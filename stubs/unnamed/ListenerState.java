// Stand-in for the camera library's observed state value.
package unnamed;

public class ListenerState {
}
