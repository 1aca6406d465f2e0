package unnamed;

/** A function of two arguments: the camera bubble's screen rect (or null) and whether it is round. */
public interface DismissListener {
    Object onDismiss(Object rect, Object circle);
}
