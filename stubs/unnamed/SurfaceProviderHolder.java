// Stand-in for the camera library's PreviewView: a view that hands a bound camera a surface of the camera's size.
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.widget.FrameLayout;

public final class SurfaceProviderHolder extends FrameLayout implements SurfaceProvider {
    public ImplementationMode implementationMode;
    public ScaleMode scaleType;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public SurfaceProviderHolder(Context context) {
        super(context);
    }

    public void setImplementationMode(ImplementationMode mode) {
        this.implementationMode = mode;
    }

    public void setScaleType(ScaleMode scaleType) {
        this.scaleType = scaleType;
    }

    public SurfaceProvider getSurfaceProvider() {
        return this;
    }

    @Override
    public Surface provideSurface(Size size) {
        releaseSurface();
        // Frames go to an offscreen texture nothing draws, so this view stays blank, unlike
        // PreviewView, which shows the preview on screen.
        surfaceTexture = new SurfaceTexture(false);
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        surface = new Surface(surfaceTexture);
        return surface;
    }

    @Override
    public void releaseSurface() {
        if (surface != null) {
            surface.release();
            surfaceTexture.release();
        }
        surface = null;
        surfaceTexture = null;
    }
}
