// Stand-in for the camera library's video encoder configuration.
package unnamed;

import android.util.Size;

public class EncoderSettings {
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
}
