// Stand-in for the video player library's DecoderInputBuffer.
package unnamed;

public class SampleBuffer {
}
