// Stand-in for the camera library's ResolutionSelector.
package unnamed;

public final class ResolutionSpec {
    public final ImageOutputMode mode;
    public final ResolutionRule rule;
    public final Object filter;
    public final int allowedMode;

    public ResolutionSpec(ImageOutputMode mode, ResolutionRule rule, Object filter, int allowedMode) {
        this.mode = mode;
        this.rule = rule;
        this.filter = filter;
        this.allowedMode = allowedMode;
    }
}
