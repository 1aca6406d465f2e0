// Stand-in for the push-messaging library's service; no push service runs here, so a message intent is only logged.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
    /** Handles one message intent. */
    public void handleIntent(Intent intent) {
        Log.d("FirebaseMessaging", "Message intent: " + intent.getAction());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
