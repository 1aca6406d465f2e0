/*
 * Posts both outcomes through a Handler on the main looper, so the callback runs only on the main
 * thread. The file name comes from the provider's display name, otherwise from the Uri's last path
 * segment, otherwise from a fixed fallback. Any slash in the name is replaced, so the copy lands
 * directly in the chosen folder.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;

import com.quaratec.cinematic_recorder.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Kind 5: copies a picked document into the destination folder (the cache directory when none
 * was given), then answers {path, name} on the main thread (TaskRunnable2 kind 20), or null
 * when the copy fails.
 */
public final class UriImportTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final String destDir;
    public final MethodResult callback;
    public final int kind;

    public UriImportTask(MainActivity activity, Uri uri, String destDir, MethodResult callback, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.destDir = destDir;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The name is kept in a holder, and that same object is passed to TaskRunnable2 along
            // with the file.
            SerializableHolder name = new SerializableHolder();
            // Only DISPLAY_NAME is requested, so it is column 0; an empty cursor or a null value
            // falls through to the next fallback.
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) name.value = cursor.getString(0);
                } finally {
                    cursor.close();
                }
            }
            if (name.value == null) name.value = uri.getLastPathSegment();
            if (name.value == null) name.value = "import";
            File dir = destDir != null ? new File(destDir) : activity.getCacheDir();
            dir.mkdirs();
            // An existing file with the same name is overwritten, since FileOutputStream truncates
            // it.
            File file = new File(dir, ((String) name.value).replace('/', '_'));
            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[65536];
                    // Copies in 64 KiB chunks until read stops returning a positive count.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            main.post(new TaskRunnable2(callback, file, name, 20));
        } catch (Throwable t) {
            // Any failure from the query through the copy is logged and answered with null on the
            // main thread.
            Log.w("UriImportTask", "Import failed", t);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.success(null);
                }
            });
        }
    }
}
