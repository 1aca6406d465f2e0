// Stand-in for the camera library's audio stream wrapper: the stream and its buffer size in whole frames.
package unnamed;

public class AudioStreamController {
    public AudioStreamState stream;
    public int bufferSizeBytes;
    public int frameSize;
}
