// Stand-in for the camera library's encoder settings built from a video profile and the surface request.
package unnamed;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;

public class ProfileSettingsSupplier extends EncoderSettingsSupplier {
    public String mimeType;
    public RecordingTarget target;
    public SurfaceOutputSpec outputSpec;
    public Size resolution;
    public VideoFormat format;
    public SurfaceRequestArgs requestArgs;
    public Range frameRate;

    @Override
    public Object get() {
        // The library takes the frame rate and bitrate from the chosen video profile, scaled to
        // the resolution. Here fps falls back to 30, so 1920x1080 gives 1920*1080*30/10 =
        // 6,220,800.
        int fps = frameRate != null ? ((Number) frameRate.getUpper()).intValue() : 30;
        EncoderSettingsBuilder builder = new EncoderSettingsBuilder(0);
        builder.mimeType = mimeType;
        builder.profile = format != null ? format.profile : -1;
        builder.inputTimebase = target;
        builder.resolution = resolution;
        builder.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        builder.dataSpace = DataSpaceValue.UNSPECIFIED;
        builder.captureFrameRate = fps;
        builder.encodeFrameRate = fps;
        builder.iFrameInterval = 1;
        // About 0.1 bit per pixel per frame
        builder.bitrate = resolution.getWidth() * resolution.getHeight() * fps / 10;
        return builder.build();
    }
}
