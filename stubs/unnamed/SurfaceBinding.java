// Stand-in for a bundled library's surface binding (unattributed): a transform and its target.
package unnamed;

public class SurfaceBinding {
    public final SurfaceTransformTask transform;
    public final ImageTargetHolder target;

    public SurfaceBinding(SurfaceTransformTask transform, ImageTargetHolder target) {
        this.transform = transform;
        this.target = target;
    }
}
