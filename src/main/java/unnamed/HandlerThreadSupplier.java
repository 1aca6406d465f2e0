/*
 * Creates a new, unstarted HandlerThread on each call, named from a fixed prefix and the queue
 * index.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements Supplier {
    public final int type;
    public final int queueIndex;

    public HandlerThreadSupplier(int queueIndex, int type) {
        this.type = type;
        this.queueIndex = queueIndex;
    }

    @Override
    public final Object get() {
        int type = this.type;
        int queueIndex = this.queueIndex;
        // Type 0 gets the async-adapter prefix, and any other type gets the queueing-thread
        // prefix.
        switch(type) {
            case 0:
                return new HandlerThread(StringUtils.concat(queueIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(StringUtils.concat(queueIndex, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
