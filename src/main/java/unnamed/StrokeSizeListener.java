/*
 * Turns the stroke-size slider's progress into a pixel width on the drawing view and then
 * refreshes the overlay's size preview; touch start and stop do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

/** The stroke-size slider (in dp): sets the width and redraws the preview dot. */
public final class StrokeSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawingView view;
    public final RecordingOverlay overlay;
    public final View preview;

    public StrokeSizeListener(DrawingView view, RecordingOverlay overlay, View preview) {
        this.view = view;
        this.overlay = overlay;
        this.preview = preview;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float density = seekBar.getContext().getResources().getDisplayMetrics().density;
        // A progress of 0 counts as 1 dp, so the stroke never has zero width; at density 2.75, a
        // progress of 4 gives 11 px.
        this.view.setStrokeWidthPx(Math.max(1, progress) * density);
        RecordingOverlay.updateSizePreview(this.view, this.overlay, this.preview);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
