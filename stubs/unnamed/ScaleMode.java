// Stand-in for the camera library's PreviewView.ScaleType.
package unnamed;

public enum ScaleMode {
    FILL_CENTER
}
