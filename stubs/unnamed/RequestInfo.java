// Stand-in for the video player library's DASH RangedUri: a reference and the byte range it covers.
package unnamed;

public class RequestInfo {
    public String referenceUri;
    public long start;
    public long length;
}
