package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The UI side's end of one channel call: what came back, perhaps later and from another thread. */
public final class Reply implements MethodResult {
    public volatile boolean done;
    public volatile boolean notImplemented;
    public volatile Object value;
    public volatile String code;
    public volatile String message;

    /** Runs the main looper until the condition holds (background jobs answer through it). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Override
    public void success(Object result) {
        value = result;
        done = true;
    }

    @Override
    public void error(String code, String message, Object details) {
        this.code = code;
        this.message = message;
        done = true;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        done = true;
    }
}
