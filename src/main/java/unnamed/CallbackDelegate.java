/*
 * Serves as three unrelated callbacks over one stored target. Each method casts the target to the
 * type it needs, so an instance only fits the callback that matches the object it was built with.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import java.util.concurrent.ScheduledFuture;

public final class CallbackDelegate implements Callable, Listener, ImageReader.OnImageAvailableListener {
    public final Object target;

    public CallbackDelegate(Object target) {
        this.target = target;
    }

    @Override
    public Object releaseSessions() {
        // Reads events inside a store transaction and schedules each one with the upload
        // scheduler; the callable result is always null.
        ActiveContextScheduler initializer = (ActiveContextScheduler) this.target;
        for (TransportEvent context : (Iterable<TransportEvent>) ((LocalEventStore) initializer.store).inTransaction(new EncoderExecutor(22))) {
            UploadScheduler scheduler = (UploadScheduler) initializer.scheduler;
            scheduler.schedule(context, 1, false);
        }
        return null;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        ImageStreamSource source = (ImageStreamSource) this.target;
        imageReader.getClass();
        // The reader throws IllegalStateException when it cannot hand out another image, and
        // returns null when no new image is ready; both cases skip the frame, and the first is
        // logged.
        try {
            Image image = imageReader.acquireLatestImage();
            if (image != null) {
                source.imageConsumer.onImage(image);
            }
        } catch (IllegalStateException e) {
            if (LogUtil.isErrorLoggable()) {
                Log.e("CXCP", "Failed to acquire latest image");
            }
        }
    }

    /**
     * Passing false lets a task that is already running finish instead of being interrupted.
     */
    @Override
    public void onCancel(CancelSignal cancellationSignal) {
        ((ScheduledFuture) this.target).cancel(false);
    }
}
