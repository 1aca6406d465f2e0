// Stand-in for the camera library's Preview use case.
package unnamed;

import android.util.Size;

public class PreviewUseCase extends CameraUseCase {
    public SessionConfigBuilder createSizedSessionBuilder(Size size) {
        return new SessionConfigBuilder(this, size);
    }
}
