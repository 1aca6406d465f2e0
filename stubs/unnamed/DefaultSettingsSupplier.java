// Stand-in for the camera library's encoder settings when no video profile is known.
package unnamed;

import android.util.Range;
import android.util.Size;

public class DefaultSettingsSupplier extends ProfileSettingsSupplier {
    public DefaultSettingsSupplier(String mimeType, RecordingTarget target, SurfaceOutputSpec outputSpec, Size resolution, SurfaceRequestArgs requestArgs, Range frameRate) {
        this.mimeType = mimeType;
        this.target = target;
        this.outputSpec = outputSpec;
        this.resolution = resolution;
        this.requestArgs = requestArgs;
        this.frameRate = frameRate;
    }
}
