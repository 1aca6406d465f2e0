// Stand-in for the camera library's bound cameras: one plain device that binds use cases to a lifecycle owner, hands each preview a surface, and unbinds.
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;

public final class CameraDevice {
    public static final Size PREVIEW_SIZE = new Size(1280, 720);

    public LifecycleOwner owner;
    public RecordingMode lens;
    public final ArrayList useCases = new ArrayList();

    public void bind(LifecycleOwner owner, RecordingMode lens, Object[] cases) {
        if (owner.getLifecycle().getLastEvent() == LifecycleEvent.ON_DESTROY) {
            throw new IllegalStateException("Cannot bind to a destroyed lifecycle");
        }
        if (this.lens != null && this.lens != lens) {
            throw new IllegalStateException("The " + this.lens + " camera is bound");
        }
        this.owner = owner;
        this.lens = lens;
        for (Object useCase : cases) {
            if (useCase instanceof VideoCaptureUseCase) {
                VideoCaptureUseCase preview = (VideoCaptureUseCase) useCase;
                // Every preview gets this one fixed size here, while CameraX picks the resolution
                // from the camera's supported sizes.
                Surface surface = preview.surfaceProvider != null ? preview.surfaceProvider.provideSurface(PREVIEW_SIZE) : null;
                preview.surface = surface;
            }
            useCases.add(useCase);
        }
    }

    public void unbindAll() {
        for (Object useCase : useCases) {
            if (useCase instanceof VideoCaptureUseCase) {
                VideoCaptureUseCase preview = (VideoCaptureUseCase) useCase;
                if (preview.surfaceProvider != null) {
                    preview.surfaceProvider.releaseSurface();
                }
                preview.surface = null;
            }
        }
        useCases.clear();
        owner = null;
        lens = null;
    }
}
