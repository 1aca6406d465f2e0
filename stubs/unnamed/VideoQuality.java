// Stand-in for the camera plugin's pigeon VideoQuality enum.
package unnamed;

public enum VideoQuality {
    LOWEST, SD, HD, FHD, UHD, HIGHEST
}
