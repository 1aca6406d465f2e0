// Stand-in for the media player's platform info.
package unnamed;

import android.os.Build;

public class PlatformInfo {
    public static final String LABEL = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
