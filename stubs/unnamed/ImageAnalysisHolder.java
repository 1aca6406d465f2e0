// Stand-in for the camera library's ImageAnalysis use case: its options and analyzer.
package unnamed;

import java.util.concurrent.Executor;

public final class ImageAnalysisHolder {
    public final ImageOptions config;
    public Executor executor;
    public FrameAnalyzer analyzer;

    public ImageAnalysisHolder(ImageOptions config) {
        this.config = config;
    }

    public void setAnalyzer(Executor executor, FrameAnalyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }
}
