// Stand-in for the camera library's video profile lookup; a device without profiles gets plain AVC.
package unnamed;

import android.media.MediaFormat;

public class VideoProfileResolver {
    public static VideoProfileHolder resolve(Object capabilities, SurfaceRequestArgs range, CameraCharacteristicsHolder characteristics) {
        if (capabilities instanceof VideoProfileHolder) {
            return (VideoProfileHolder) capabilities;
        }
        VideoProfileHolder profile = new VideoProfileHolder();
        profile.mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        return profile;
    }
}
