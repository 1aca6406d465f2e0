// Stand-in for the UI framework's push-messaging plugin receiver: its map of received notifications.
package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;

public class FlutterFirebaseMessagingReceiver {
    public static HashMap notifications = new HashMap();
}
