// Stand-in for a Consumer of the camera library's SurfaceRequest.Result.
package unnamed;

public interface SurfaceResultConsumer {
    void accept(SurfaceResult result);
}
