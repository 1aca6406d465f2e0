// Stand-in for the camera library's image-output config: the resolution option and the check of an analysis config.
package unnamed;

public final class ImageOptionsSetter {
    public static final String RESOLUTION_OPTION = "imageOutput.resolutionSelector";
    public static final String TARGET_ROTATION = "imageOutput.targetRotation";

    private ImageOptionsSetter() {
    }

    public static void validate(ImageOptions config) {
        Object selector = config.options.values.get(RESOLUTION_OPTION);
        if (selector != null && !(selector instanceof ResolutionSpec)) {
            throw new IllegalArgumentException("Not a resolution selector: " + selector);
        }
    }
}
