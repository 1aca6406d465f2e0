/*
 * Error listener whose behavior depends on kind. Kind 0 tears down a capture use case's input
 * surface and processor and rebuilds its single session config. Any other kind rebuilds a preview
 * use case's session for a stored size. Target and payload are cast to the types each kind
 * expects, so whoever constructs this must pair them to match. Both paths end by updating session
 * configs and notifying reset.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class CameraTask implements SessionErrorListener {

    public final int kind;
    public final CameraUseCase target;
    public final Object payload;

    public CameraTask(CameraUseCase target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onError(SessionFailure failure) {
        switch (kind) {
            case 0:
                CaptureUseCase own = (CaptureUseCase) target;
                CaptureConfig parameters = (CaptureConfig) payload;
                // Nothing happens when no camera is attached to the capture use case.
                if (own.getAttachedCamera() != null) {
                    Threads.checkMainThread();
                    InputSurface surface = own.inputSurface;
                    // Each resource is released and then nulled, so a repeated error skips what is
                    // already gone.
                    if (surface != null) {
                        surface.close();
                        own.inputSurface = null;
                    }
                    CaptureProcessor processor = own.processor;
                    if (processor != null) {
                        processor.release();
                        own.processor = null;
                    }
                    parameters.reset();
                    own.clearSession();
                    Object[] objArr = new Object[1];
                    CaptureUseCaseConfig config = (CaptureUseCaseConfig) own.currentConfig;
                    StreamSettings streamSettings = own.attachedStreamSettings;
                    // getClass() here serves only as a null check on the stream settings before
                    // they are used.
                    streamSettings.getClass();
                    // The new builder is stored on the use case and also built into the one
                    // session config.
                    objArr[0] = (own.sessionBuilder = own.createSessionConfigBuilder(config, streamSettings)).build();
                    ArrayList arrayList = new ArrayList(1);
                    Object sessionConfig = objArr[0];
                    Objects.requireNonNull(sessionConfig);
                    arrayList.add(sessionConfig);
                    // The config is passed as a one-element unmodifiable list.
                    own.updateSessionConfigs(Collections.unmodifiableList(arrayList));
                    own.notifyReset();
                }
                break;
            default:
                PreviewUseCase final_own = (PreviewUseCase) target;
                Size size = (Size) payload;
                // Null check only; the failure details do not affect the rebuild.
                failure.getClass();
                final_own.updateSessionConfigs(ListUtils.singletonListOf(final_own.createSizedSessionBuilder(size).build()));
                final_own.notifyReset();
                break;
        }
    }
}
