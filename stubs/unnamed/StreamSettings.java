// Stand-in for the camera library's StreamSpec.
package unnamed;

public class StreamSettings {
}
