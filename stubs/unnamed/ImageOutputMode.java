// Stand-in for the camera library's AspectRatioStrategy choice: fall back to another ratio when the asked one is missing.
package unnamed;

public enum ImageOutputMode {
    FALLBACK
}
