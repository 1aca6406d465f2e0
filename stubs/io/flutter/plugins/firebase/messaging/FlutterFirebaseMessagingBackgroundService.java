// Stand-in for the UI framework's push-messaging plugin background service.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    /** Hands a message intent to the background service. */
    public static void enqueueMessageProcessing(Context context, Intent intent, boolean highPriority) {
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
