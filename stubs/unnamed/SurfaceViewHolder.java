// Stand-in for the camera library's preview view (SurfaceView mode): its surface state.
package unnamed;

public class SurfaceViewHolder {
    public SurfaceViewState surfaceState;
}
