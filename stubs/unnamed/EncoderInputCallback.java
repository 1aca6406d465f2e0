// Stand-in for the camera library's MediaCodec callback of an encoder.
package unnamed;

public class EncoderInputCallback {
    public boolean isReset;
    public VideoEncoderPipeline encoder;
}
