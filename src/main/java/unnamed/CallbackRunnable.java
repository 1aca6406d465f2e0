package unnamed;

import android.graphics.Bitmap;

/** Kind 10: hands a snapshot (or null) to its callback on the main thread. */
public final class CallbackRunnable implements Runnable, FutureResultCallback {
    /** Kind 23: how often a failed video setup is tried again. */
    public static final int MAX_SETUP_RETRIES = 3;

    public final Object target;
    public final int kind;
    public final Object arg;
    /** Library kinds: the camera recorder's setup holder (kind 23), and a period-queue listener's source. */
    public Object session;
    public Object source;

    public CallbackRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    /** Kind 23 (camera library): the callback of the recorder's video setup with encoderSession. */
    public CallbackRunnable(int kind, RecordingSessionHolder session, EncoderSession encoderSession, boolean retry) {
        this(session, kind, encoderSession);
        this.session = session;
    }

    @Override
    public final void run() {
        ((SnapshotCallback) target).complete((Bitmap) arg);
    }

    /** Kind 23: the encoder session is configured, so the setup is no longer pending. */
    @Override
    public void onSuccess(Object result) {
        ((RecordingSessionHolder) session).future = null;
    }

    /** Kind 23: the configure failed; unless cancelled, the setup is retried (SwitchTask kind 21). */
    @Override
    public void onFailure(Throwable error) {
        RecordingSessionHolder holder = (RecordingSessionHolder) session;
        if (!holder.cancelled && holder.retryCount++ < MAX_SETUP_RETRIES) {
            holder.recorder.sequentialExecutor.execute(new SwitchTask(21, this));
        }
    }
}
