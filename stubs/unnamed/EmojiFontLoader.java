// Stand-in for the emoji library's font-request metadata loader: fetches the emoji font from its provider.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.Executor;

public class EmojiFontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public Executor executor;
    public LoadCallback loadCallback;

    public EmojiFontLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Starts the load on the executor; the result goes to callback. */
    public void load(EmojiLoadTask callback) {
        synchronized (lock) {
            loadCallback = callback;
        }
        // A null executor throws here, unlike the emoji library, which creates its own background
        // executor when none was set.
        executor.execute(new SwitchTask(8, this));
    }

    public FontResult fetchFont() throws PackageManager.NameNotFoundException {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new FontResult(fonts[0].getResultCode(), fonts[0].getUri());
    }

    /**
     * Only drops the callback, unlike the emoji library, which also unregisters its observer and
     * stops its own executor.
     */
    public void cleanUp() {
        synchronized (lock) {
            loadCallback = null;
        }
    }
}
