// Stand-in for the video player library's AudioAttributes.
package unnamed;

public class AudioAttributesHolder {
}
