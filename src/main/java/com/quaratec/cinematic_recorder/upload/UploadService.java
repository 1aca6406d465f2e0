package com.quaratec.cinematic_recorder.upload;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import unnamed.NotificationChannels;

/**
 * Keeps an upload's progress notification (4201) in the foreground. The upload channel's "show"
 * and "finish" calls set the statics below and start or stop the service.
 */
public final class UploadService extends Service {
    public static volatile boolean running;
    public static String channel = "Uploads";
    public static String doneChannel = "Upload finished";
    public static String title = "Uploading";
    public static String text = "";
    public static int percent = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            NotificationChannels.ensureChannels(this);
            Notification notification = NotificationChannels.buildUploadNotification(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(4201, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(4201, notification);
            }
        } catch (Throwable th) {
            // As in ExportService: a failed start ends the service, and the next "show" retries.
            Log.w("UploadService", "Couldn't run in the foreground", th);
            running = false;
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        stopForeground(true);
        super.onDestroy();
    }
}
