// Stand-in for a bundled library's surface request (unattributed): it keeps the binding it is given.
package unnamed;

public class SurfaceProviderRequest {
    public SurfaceBinding binding;

    public void setBinding(SurfaceBinding binding) {
        this.binding = binding;
    }
}
