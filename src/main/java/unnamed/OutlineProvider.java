/*
 * Gives the overlay's preview view its clip shape; each call reads the overlay's fullscreen flag
 * afresh, so the shape changes only when the outline is requested again.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** The camera preview is round, and a plain rectangle while fullscreen. */
public final class OutlineProvider extends ViewOutlineProvider {
    public final RecordingOverlay overlay;

    public OutlineProvider(RecordingOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (overlay.fullscreen) {
            outline.setRect(0, 0, view.getWidth(), view.getHeight());
        } else {
            // A square view gives a circle.
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    }
}
