/*
 * A Runnable that, when run, hands its surface to the consumer wrapped in a SurfaceResult whose
 * code depends on the event type.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceEventDispatcher implements Runnable {
    public final int eventType;
    public final SurfaceResultConsumer consumer;
    public final Surface surface;

    public SurfaceEventDispatcher(
            SurfaceResultConsumer consumer, Surface surface, int eventType) {
        this.eventType = eventType;
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override
    public final void run() {
        // Event type 0 maps to code 2, 1 to code 3, and any other value, negatives included, to
        // code 4.
        switch (eventType) {
            case 0 -> consumer.accept(new SurfaceResult(
                    2, surface));
            case 1 -> consumer.accept(new SurfaceResult(
                    3, surface));
            default -> consumer.accept(new SurfaceResult(
                    4, surface));
        }
    }
}
