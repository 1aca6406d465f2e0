/*
 * A suspend block that, when resumed, clears the camera holder and then checks the open-result
 * holder: if it still holds a value, it logs a timeout, runs the callback and returns a
 * CameraResult carrying CameraError(13); otherwise it returns null.
 */
package unnamed;

import android.util.Log;

// Runs once the camera open wait has elapsed and reports a timeout if the open is still pending
public final class CameraOpenTimeout extends SuspendBlock implements Function1 {
    public final SerializableHolder cameraHolder;
    public final SerializableHolder openResultHolder;
    public final Action onTimeout;

    public CameraOpenTimeout(SerializableHolder cameraHolder, SerializableHolder openResultHolder, Action onTimeout, Completion completion) {
        super(1, completion);
        this.cameraHolder = cameraHolder;
        this.openResultHolder = openResultHolder;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Object invoke(Object p1) {
        Completion completion = (Completion) p1;
        // Each call builds a fresh instance bound to the given completion and runs it at once with
        // the unit value, so all instances share the same holders and callback.
        return new CameraOpenTimeout(cameraHolder, openResultHolder, onTimeout, completion).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        Log.d("", "tryOpenCamera: 3000ms elapsed");
        // The camera holder is cleared before the check, so it ends empty on both paths.
        cameraHolder.value = null;
        if (openResultHolder.value != null) {
            Log.e("", "tryOpenCamera: openCamera() timed out");
            onTimeout.perform();
            return new CameraResult(null, new CameraError(13), 1);
        }
        return null;
    }
}
