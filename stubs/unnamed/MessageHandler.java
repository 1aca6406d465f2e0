// Stand-in for the UI framework engine's BinaryMessageHandler.
package unnamed;

public interface MessageHandler {
}
