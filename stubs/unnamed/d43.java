// Stand-in for the camera plugin's pigeon VideoQuality enum (obfuscated name kept).
package unnamed;

public enum d43 {
    LOWEST, SD, HD, FHD, UHD, HIGHEST
}
