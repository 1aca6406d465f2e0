/*
 * Declares messaging over named channels with raw byte buffers: plain sends, sends with a reply
 * callback, and handler registration, optionally tied to a task created by createChannel.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    void send(String channel, ByteBuffer message);

    void sendWithReply(String channel, ByteBuffer message, BinaryReply callback);

    EnumLookup createChannel(ChannelConfig channelConfig);

    void setMessageHandler(String channel, MessageHandler handler);

    void setHandlerWithTask(String channel, MessageHandler handler, EnumLookup task);

}
