// Stand-in for the push-messaging plugin's live message: the latest message for its observer.
package unnamed;

public class MessagingEventBus {
    public static MessagingEventBus instance;
    public volatile MessagingMessage latest;

    public void post(MessagingMessage message) {
        latest = message;
    }
}
