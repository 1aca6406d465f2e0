// Stand-in for the video player library's DASH BaseUrl.
package unnamed;

public class BaseUrlEntry {
    public String url;
}
