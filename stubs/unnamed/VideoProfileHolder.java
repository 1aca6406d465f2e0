// Stand-in for the camera library's chosen video profile: its mime type and, if any, its encoder profile.
package unnamed;

public class VideoProfileHolder {
    public String mimeType;
    public VideoFormat format;
}
