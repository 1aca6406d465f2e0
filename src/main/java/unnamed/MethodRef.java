/*
 * Adapts a no-argument call on the screen recording service to an Action, choosing the call by
 * kind.
 */
package unnamed;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** A reference to a no-argument service method: kind 2 stopRecording, 3 flipCamera, 4 takeScreenshot. */
public final class MethodRef implements Action {
    public final Object receiver;
    public final int kind;

    public MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The receiver must be a ScreenRecordService, or this cast throws ClassCastException.
        ScreenRecordService service = (ScreenRecordService) receiver;
        switch (kind) {
            case 2:
                service.stopRecording();
                break;
            case 3:
                service.flipCamera();
                break;
            // Every kind other than 2 and 3 takes a screenshot, not only 4.
            default:
                service.takeScreenshot();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
