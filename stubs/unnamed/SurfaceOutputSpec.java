// Stand-in for the camera library's video output specification.
package unnamed;

public class SurfaceOutputSpec {
}
