// Stand-in for the camera library's audio stream callback type.
package unnamed;

public interface AudioCallbackHolder {
}
