// Stand-in for the UI framework's method channel towards the UI: calls a UI-side method.
package unnamed;

public interface ChannelInvoker {
    void invoke(String method, Object arguments, MethodResult result);
}
