// Stand-in for the camera library's encoder-session configure callback: a configured session becomes ready.
package unnamed;

public class SessionConfigureCallback implements FutureResultCallback {
    public final int kind;
    public final EncoderSession session;

    public SessionConfigureCallback(int kind, EncoderSession session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        // State 2 (ordinal 1) is configuring; 4 (ordinal 3) is ready.
        if (session.state == 2) {
            session.state = 4;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        LogUtil.warn("VideoEncoderSession", "Configure failed: " + error);
    }
}
