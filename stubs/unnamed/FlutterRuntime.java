// Stand-in for the UI framework's loader: the engine's native bridge.
package unnamed;

public class FlutterRuntime {
    public Object flutterJni;
}
