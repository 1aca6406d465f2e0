/*
 * Bound method reference that passes a DrawingView to ScreenRecordService.copyDrawingToVideo
 * through the one-argument ToolListener.
 */
package unnamed;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** A reference to the service's copyDrawingToVideo(drawing view). */
public final class DrawingRef implements ToolListener {
    public final Object receiver;
    public final int kind;

    /**
     * Only receiver and kind are stored; the other arguments describe the referenced method.
     */
    public DrawingRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        ((ScreenRecordService) receiver).copyDrawingToVideo((DrawingView) view);
        return UnitValue.INSTANCE;
    }
}
