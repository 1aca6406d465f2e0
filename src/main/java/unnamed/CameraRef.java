/*
 * Bound method reference that forwards a camera placement to
 * ScreenRecordService.placeCameraInVideo, casting its two untyped arguments to a Rect and a
 * Boolean.
 */
package unnamed;

import android.graphics.Rect;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** A reference to the service's placeCameraInVideo(rect, circle). */
public final class CameraRef implements CameraPlacementListener {
    public final Object receiver;
    public final int kind;

    /**
     * Only receiver and kind are kept; the other arguments describe the referenced method and are
     * dropped.
     */
    public CameraRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object onCameraPlaced(Object rect, Object circle) {
        ((ScreenRecordService) receiver).placeCameraInVideo((Rect) rect, (Boolean) circle);
        return UnitValue.INSTANCE;
    }
}
