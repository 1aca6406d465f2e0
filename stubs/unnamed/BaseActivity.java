// Stand-in for the UI framework's host activity: the framework's engine and UI side are not available here.
// It keeps the method channels and event streams that the app registers and lets a caller play the UI side.
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

/** The host activity: channel registry and the hook in which the app registers its channels. */
public class BaseActivity extends Activity {
    public final HashMap<String, MethodCallHandler> methodHandlers = new HashMap<>();
    public final HashMap<String, StreamHandler> streamHandlers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureChannels();
    }

    /** Called at the end of onCreate, as the framework calls its configure-engine hook. */
    public void configureChannels() {
    }

    public void setMethodCallHandler(String name, MethodCallHandler handler) {
        methodHandlers.put(name, handler);
    }

    public void setStreamHandler(String name, StreamHandler handler) {
        streamHandlers.put(name, handler);
    }

    /** The UI calls a method: an unknown channel is notImplemented, a throw is an error reply. */
    public void invoke(String name, MethodCall call, MethodResult result) {
        MethodCallHandler handler = methodHandlers.get(name);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    /** The UI starts listening to a stream. */
    public void listen(String name, StateListener sink) {
        streamHandlers.get(name).onListen(null, sink);
    }

    /** The UI stops listening to a stream. */
    public void cancel(String name) {
        streamHandlers.get(name).onCancel(null);
    }

    @Override
    protected void onDestroy() {
        for (StreamHandler handler : streamHandlers.values()) {
            handler.onCancel(null);
        }
        streamHandlers.clear();
        methodHandlers.clear();
        super.onDestroy();
    }
}
