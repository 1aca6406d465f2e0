package unnamed;

/** Told the drawing view whenever its strokes change. */
public interface ToolListener extends Function1 {
}
