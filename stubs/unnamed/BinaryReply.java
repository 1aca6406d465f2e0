// Stand-in for the UI framework engine's BinaryMessenger.BinaryReply.
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryReply {
    /** The encoded reply, or null when there was none. */
    void onBinaryReply(ByteBuffer reply);
}
