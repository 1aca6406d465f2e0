// Stand-in for the camera library's PreviewView.ImplementationMode.
package unnamed;

public enum ImplementationMode {
    COMPATIBLE
}
