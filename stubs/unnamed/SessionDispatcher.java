// Stand-in for the media player's audio session holder: the session id and where its listener is told.
package unnamed;

public class SessionDispatcher {
    public int audioSessionId;
    public Object handler;
    public IntListener listener;
}
