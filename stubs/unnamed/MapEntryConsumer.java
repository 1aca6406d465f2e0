// Stand-in for the UI framework's BasicMessageChannel: sends encoded messages on a named channel.
package unnamed;

import java.util.List;

public class MapEntryConsumer {
    public final BinaryMessenger messenger;
    public final String name;
    public final ApiCodec codec;
    public final Object taskQueue;

    public MapEntryConsumer(BinaryMessenger messenger, String name, ApiCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Sends one map entry as the message [key, value], with no reply. */
    public void accept(MapKeyHolder key, java.util.Map.Entry entry) {
        send(java.util.Arrays.asList(entry.getKey(), entry.getValue()), null);
    }

    /** Sends the message; reply, a BinaryReply, gets the answer. */
    public void send(List message, Object reply) {
        messenger.sendWithReply(name, codec.encodeMessage(message), (BinaryReply) reply);
    }
}
