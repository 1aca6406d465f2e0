// Stand-in for the camera library's video Quality.
package unnamed;

public enum QualityValue {
    LOWEST, SD, HD, FHD, UHD, HIGHEST
}
