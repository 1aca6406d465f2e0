// Stand-in for the video player library's H.264 slice header data.
package unnamed;

public class SliceHeader {
    public boolean populated;
    public boolean complete;
}
