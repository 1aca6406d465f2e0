/*
 * Callback for timestamp updates, plus a finished notification.
 */
package unnamed;

public interface ClockListener {
    void onTimestamp(long timestamp);

    void onFinished();
}
