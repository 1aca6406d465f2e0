// Stand-in for the media player's audio session notice (kind 0: a new session id).
package unnamed;

public class SessionIdTask implements Runnable {
    public final SessionDispatcher dispatcher;
    public final Integer sessionId;
    public final int kind;

    public SessionIdTask(SessionDispatcher dispatcher, Integer sessionId, int kind) {
        this.dispatcher = dispatcher;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        IntListener listener = dispatcher.listener;
        if (listener != null) {
            listener.onChanged(sessionId);
        }
    }
}
