// Stand-in for the video player library's audio capabilities lookup: the encodings the output device plays.
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

public final class AudioCapabilitiesResolver {
    private AudioCapabilitiesResolver() {
    }

    /** The routed device's encodings; without a device, 16-bit PCM, which every output plays. */
    public static Object resolve(Context context, AudioAttributesHolder attributes, AudioDeviceInfo routedDevice) {
        return routedDevice != null ? routedDevice.getEncodings() : new int[] {AudioFormat.ENCODING_PCM_16BIT};
    }
}
