package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Hands a background job's outcome to the UI on the main thread. Kinds 0-3 answer one channel
 * call (target is its MethodResult): an ErrorWrapper becomes error "editor", anything else
 * success. Kind 4 sends the value, a Map, as an event on the event stream.
 */
public final class ResultCallback implements ResultListener {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object onResult(final Object value) {
        if (kind == 4) {
            RecordingState.publish((Map) value);
            return UnitValue.INSTANCE;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MethodResult result = (MethodResult) target;
                Throwable error = ResultUtils.exceptionOrNull(value);
                if (error != null) {
                    String message = error.getMessage();
                    result.error("editor", message != null ? message : error.toString(), null);
                } else {
                    result.success(value);
                }
            }
        });
        return UnitValue.INSTANCE;
    }
}
