// Stand-in for the camera library's builder of a video encoder configuration.
package unnamed;

import android.util.Size;

public class EncoderSettingsBuilder {
    public final int kind;
    public String mimeType;
    public int profile;
    public Object inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpaceValue dataSpace;
    public int captureFrameRate;
    public int encodeFrameRate;
    public int iFrameInterval;
    public int bitrate;

    public EncoderSettingsBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * Copies every field without checks, unlike the camera library's builder, which throws when a
     * required setting was never set.
     */
    public EncoderSettings build() {
        EncoderSettings settings = new EncoderSettings();
        settings.mimeType = mimeType;
        settings.profile = profile;
        settings.inputTimebase = inputTimebase;
        settings.resolution = resolution;
        settings.colorFormat = colorFormat;
        settings.dataSpace = dataSpace;
        settings.captureFrameRate = captureFrameRate;
        settings.encodeFrameRate = encodeFrameRate;
        settings.iFrameInterval = iFrameInterval;
        settings.bitrate = bitrate;
        return settings;
    }
}
