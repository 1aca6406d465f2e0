// Stand-in for the camera library's surface input of an encoder.
package unnamed;

public class CodecSurfaceInput {
}
