/*
 * Runs as an unbound, started service that promotes itself to the foreground with the notification
 * from ExportNotifications on every start command. The foreground service type depends on the API
 * level. If promotion throws, the failure is logged and the service stops itself instead of
 * letting the exception leave onStartCommand.
 */
package com.quaratec.cinematic_recorder.editor;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.Map;

import unnamed.ErrorWrapper;
import unnamed.UnitValue;
import unnamed.ResultUtils;
import unnamed.AndroidApiCompat;
import unnamed.EmptyMap;
import unnamed.ExportNotifications;

/**
 * Keeps the export running as a foreground service.
 */
public final class ExportService extends Service {

    public static Map extrasMap = EmptyMap.INSTANCE;

    @Override
    public final IBinder onBind(Intent i) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // API 35 and later use the media-processing type, API 29 to 34 use data-sync, and older
        // versions keep 0, which is never passed on.
        int fgType = 0;
        if (Build.VERSION.SDK_INT >= 35)
            fgType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROCESSING;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            fgType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC;

        Object result;
        // Any Throwable is captured as an ErrorWrapper, and the check below decides whether to
        // stop.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AndroidApiCompat.startExportForeground(
                        this, ExportNotifications.buildNotification(this, 0), fgType);
            } else {
                // Below API 29 there is no typed overload, so the two-argument startForeground is
                // used with notification id 4101.
                startForeground(4101, ExportNotifications.buildNotification(this, 0));
            }
            result = UnitValue.INSTANCE;
        } catch (Throwable th) {
            result = new ErrorWrapper(th);
        }
        if (result instanceof ErrorWrapper) {
            Log.w("ExportService", "Couldn't run in the foreground", ResultUtils.exceptionOrNull(result));
            stopSelf();
        }
        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }
}
