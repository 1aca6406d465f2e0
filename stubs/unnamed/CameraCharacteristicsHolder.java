// Stand-in for the camera library's resolved video characteristics.
package unnamed;

public class CameraCharacteristicsHolder {
    public SurfaceOutputSpec outputSpec;
}
