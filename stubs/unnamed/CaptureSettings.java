// Stand-in for the video player library's Timeline.Period (also a stream's capture settings as a type).
package unnamed;

public class CaptureSettings {
    public boolean placeholder;
}
