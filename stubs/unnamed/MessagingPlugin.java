// Stand-in for the UI framework's push-messaging plugin: the messages it keeps, by message id.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessagingPlugin {
    private static MessagingPlugin instance;
    public final Map<String, MessagingMessage> messages = new LinkedHashMap<>();
    public Object owner;

    public static synchronized MessagingPlugin getInstance() {
        if (instance == null) {
            instance = new MessagingPlugin();
        }
        return instance;
    }

    public synchronized void saveMessage(MessagingMessage message) {
        messages.put(message.bundle.getString("google.message_id"), message);
    }
}
