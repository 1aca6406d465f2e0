package unnamed;

/** A function of two arguments: the camera bubble's screen rect (or null) and whether it is round. */
public interface CameraPlacementListener {
    Object onCameraPlaced(Object rect, Object circle);
}
