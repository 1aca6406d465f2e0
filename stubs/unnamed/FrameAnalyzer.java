// Stand-in for the camera library's ImageAnalysis.Analyzer: gets each analysis frame and its rotation.
package unnamed;

import android.media.Image;

public interface FrameAnalyzer {
    void analyze(Image image, int rotationDegrees);
}
