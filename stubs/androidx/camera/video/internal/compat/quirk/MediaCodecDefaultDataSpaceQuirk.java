// Stand-in for the camera library's device quirk marker (codecs that need an explicit data space).
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}
