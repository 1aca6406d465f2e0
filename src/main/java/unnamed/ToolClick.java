package unnamed;

/** A tool button of the drawing toolbar: picks the tool and highlights its button. */
public final class ToolClick implements Completion {
    public final DrawingView view;
    public final DrawingTool tool;
    public final RecordingOverlay overlay;
    public final int kind;

    public ToolClick(DrawingView view, DrawingTool tool, RecordingOverlay overlay, int kind) {
        this.view = view;
        this.tool = tool;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.view.setTool(this.tool);
        this.overlay.updateToolSelection();
        return UnitValue.INSTANCE;
    }
}
