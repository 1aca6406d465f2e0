package unnamed;

/** The drawing toolbar's tools. */
public enum DrawingTool {
    PEN,
    MARKER,
    HIGHLIGHTER,
    LINE,
    ARROW,
    RECT,
    OVAL
}
