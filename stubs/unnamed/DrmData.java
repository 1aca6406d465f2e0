// Stand-in for the video player library's DrmInitData.
package unnamed;

public class DrmData {
    public Object schemeKey;
}
