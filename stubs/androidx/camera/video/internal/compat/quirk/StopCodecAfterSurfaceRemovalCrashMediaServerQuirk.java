// Stand-in for the camera library's device quirk marker (codecs that must be stopped, not flushed).
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
