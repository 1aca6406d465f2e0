// Stand-in for the camera library's session error.
package unnamed;

public class SessionFailure {
}
