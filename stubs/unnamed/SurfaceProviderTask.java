// Stand-in for a bundled library's surface binding lambda (unattributed): the target it binds.
package unnamed;

public class SurfaceProviderTask {
    public ImageTargetHolder target;
}
