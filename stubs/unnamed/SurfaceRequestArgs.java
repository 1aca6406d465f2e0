// Stand-in for the camera library's dynamic range of a surface request.
package unnamed;

public class SurfaceRequestArgs {
}
