// Stand-in for the pigeon reply handler: passes the UI side's answer on to the caller's callback.
package unnamed;

import java.nio.ByteBuffer;

public final class ReplyForwarder implements BinaryReply {
    public final int kind;
    public final ResultCallbackHolder result;

    public ReplyForwarder(int kind, ResultCallbackHolder result) {
        this.kind = kind;
        this.result = result;
    }

    /** An answer is success; no answer means the channel is not connected. */
    @Override
    public void onBinaryReply(ByteBuffer reply) {
        Object outcome = reply == null
                ? new ErrorWrapper(new ApiError("channel-error", "Unable to establish connection on channel.", ""))
                : UnitValue.INSTANCE;
        ResultDispatcher.deliver("reply", result.callback, ResultUtils.wrap(outcome));
    }
}
