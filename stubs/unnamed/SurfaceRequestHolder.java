// Stand-in for the video player library's MediaPeriodId (also a camera output as a type).
package unnamed;

public class SurfaceRequestHolder {
}
