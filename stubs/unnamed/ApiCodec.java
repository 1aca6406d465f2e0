// Stand-in for the pigeon message codec: turns a message into bytes (Java serialization here).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

public class ApiCodec {
    public ByteBuffer encodeMessage(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Writes Java serialization, not the framework's own tagged binary codec format.
            out.writeObject(message);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot encode " + message, e);
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.size());
        buffer.put(bytes.toByteArray());
        buffer.flip();
        return buffer;
    }
}
