// Stand-in for the camera library's ImageAnalysisConfig: the analysis options and their keys.
package unnamed;

public final class ImageOptions {
    public static final String OUTPUT_FORMAT_OPTION = "imageAnalysis.outputImageFormat";
    public static final String BACKPRESSURE_OPTION = "imageAnalysis.backpressureStrategy";

    public final OptionsWrapper options;

    public ImageOptions(OptionsWrapper options) {
        this.options = options;
    }
}
