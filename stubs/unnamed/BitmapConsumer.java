// Stand-in for a bundled library's bitmap consumer (unattributed).
package unnamed;

import android.graphics.Bitmap;

public interface BitmapConsumer {
    void onBitmap(Bitmap bitmap, ImageTargetHolder target);
}
