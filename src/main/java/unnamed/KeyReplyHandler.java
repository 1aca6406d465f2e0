/*
 * Turns the framework's binary reply to a key event into a handled flag for the callback. A
 * non-empty buffer whose first byte is nonzero means handled. Null or empty replies report not
 * handled, and a null reply is also logged as a warning.
 */
package unnamed;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class KeyReplyHandler implements BinaryReply {

    public final KeyCallback callback;

    public KeyReplyHandler(KeyCallback keyCallback) {
        this.callback = keyCallback;
    }

    @Override
    public final void onBinaryReply(ByteBuffer byteBuffer) {
        Boolean handled = Boolean.FALSE;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).rewind();
            if (byteBuffer.capacity() != 0) {
                handled = byteBuffer.get() != 0;
            }
        } else {
            Log.w("KeyEmbedderResponder", "A null reply was received when sending a key event to the framework.");
        }
        this.callback.onKeyEventHandled(handled.booleanValue());
    }
}
