/*
 * Runs one overlay toolbar action on a shared RecordingOverlay, chosen by the which index given at
 * construction, and returns UnitValue.INSTANCE. Most indexes forward to a single overlay call or
 * callback. Index 4 builds and shows the drawing toolbar when no popup panel exists and clears the
 * drawing otherwise. Index 7 opens a stroke-size slider popup. The toolbar from index 4 creates
 * further instances with indexes 7 and 8 for its size and done buttons, so actions chain back
 * through the same switch.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.quaratec.cinematic_recorder.R;
import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

public final class OverlayToolbarTask implements Invokable {
    /**
     * Selects the branch of invoke. Indexes 0 to 9 have their own cases and every other value
     * takes the default branch.
     */
    public final int which;
    public final RecordingOverlay overlay;

    public OverlayToolbarTask(RecordingOverlay recordingOverlay, int i) {
        this.which = i;
        this.overlay = recordingOverlay;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        UnitValue unit = UnitValue.INSTANCE;
        RecordingOverlay recordingOverlay = this.overlay;
        switch (i) {
            case 0:
                recordingOverlay.settings.setValue(Boolean.FALSE);
                break;
            case 1:
                recordingOverlay.secondaryClock.invoke();
                break;
            case 2:
                recordingOverlay.onCancel.invoke();
                break;
            case 3:
                // Toggles the camera bubble by writing the inverse of cameraActive.
                recordingOverlay.settings.setValue(!recordingOverlay.cameraActive);
                break;
            case 4:
                View view = recordingOverlay.popupPanel;
                // i2 stays 0 and serves as the command kind for the undo DrawingCommand, next to
                // the literal 1 used for clear.
                int i2 = 0;
                // The toolbar is built only when no popup panel exists and a drawing view is
                // present; with no drawing view this case does nothing.
                if (view == null) {
                    ViewManager viewManager = recordingOverlay.windowManager;
                    ScreenRecordService service = recordingOverlay.service;
                    DrawingView drawView = recordingOverlay.drawView;
                    if (drawView != null) {
                        recordingOverlay.setDrawViewFocusable(true);
                        View view2 = recordingOverlay.penButton;
                        if (view2 != null) {
                            Drawable background = view2.getBackground();
                            // Only a GradientDrawable background can be recolored; any other
                            // background type is treated as absent and left unchanged.
                            if (!(background instanceof GradientDrawable)) {
                                background = null;
                            }
                            GradientDrawable gradientDrawable = (GradientDrawable) background;
                            if (gradientDrawable != null) {
                                gradientDrawable.setColor(Color.parseColor("#CCFF3FD8"));
                            }
                        }
                        // Color swatch: a circle filled with the drawing view's current color and
                        // ringed with a 2 dp white stroke. It is stored on the overlay as
                        // colorSwatch and runs OverlayClickHandler kind 1 when tapped.
                        View view3 = new View(service);
                        GradientDrawable gradientDrawable2 = new GradientDrawable();
                        gradientDrawable2.setShape(GradientDrawable.OVAL);
                        gradientDrawable2.setColor(drawView.getColor());
                        gradientDrawable2.setStroke(recordingOverlay.dp(2), Color.WHITE);
                        view3.setBackground(gradientDrawable2);
                        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(recordingOverlay.dp(26), recordingOverlay.dp(26));
                        swatchParams.setMargins(recordingOverlay.dp(7), recordingOverlay.dp(6), recordingOverlay.dp(7), recordingOverlay.dp(6));
                        view3.setLayoutParams(swatchParams);
                        view3.setOnClickListener(new OverlayClickHandler(recordingOverlay, 1));
                        recordingOverlay.colorSwatch = view3;
                        // Vertical panel with a rounded gradient background. Children are added in
                        // display order: seven tool buttons, a divider, the swatch, then size,
                        // undo, clear and done buttons.
                        LinearLayout linearLayout = new LinearLayout(service);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        linearLayout.setPadding(recordingOverlay.dp(4), recordingOverlay.dp(6), recordingOverlay.dp(4), recordingOverlay.dp(6));
                        GradientDrawable gradientDrawable3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#F0060A24"), Color.parseColor("#F0161C4A")});
                        gradientDrawable3.setCornerRadius(recordingOverlay.dp(22));
                        linearLayout.setBackground(gradientDrawable3);
                        linearLayout.setElevation(recordingOverlay.dp(8));
                        linearLayout.addView(RecordingOverlay.createToolButton(recordingOverlay, drawView, DrawingTool.PEN, R.drawable.ic_tool_pen));
                        linearLayout.addView(RecordingOverlay.createToolButton(recordingOverlay, drawView, DrawingTool.MARKER, R.drawable.ic_tool_marker));
                        linearLayout.addView(RecordingOverlay.createToolButton(recordingOverlay, drawView, DrawingTool.HIGHLIGHTER, R.drawable.ic_tool_highlight));
                        linearLayout.addView(RecordingOverlay.createToolButton(recordingOverlay, drawView, DrawingTool.LINE, R.drawable.ic_tool_line));
                        linearLayout.addView(RecordingOverlay.createToolButton(recordingOverlay, drawView, DrawingTool.ARROW, R.drawable.ic_tool_arrow));
                        linearLayout.addView(RecordingOverlay.createToolButton(recordingOverlay, drawView, DrawingTool.RECT, R.drawable.ic_tool_rect));
                        linearLayout.addView(RecordingOverlay.createToolButton(recordingOverlay, drawView, DrawingTool.OVAL, R.drawable.ic_tool_oval));
                        View view4 = new View(service);
                        view4.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(recordingOverlay.dp(24), recordingOverlay.dp(1));
                        dividerParams.setMargins(0, recordingOverlay.dp(4), 0, recordingOverlay.dp(4));
                        view4.setLayoutParams(dividerParams);
                        linearLayout.addView(view4);
                        linearLayout.addView(recordingOverlay.colorSwatch);
                        // The size button reruns this class with index 7 to open the stroke-size
                        // popup, and the done button uses index 8 to clear the drawing.
                        linearLayout.addView(recordingOverlay.createTransparentButton(R.drawable.ic_tool_size, null, new OverlayToolbarTask(recordingOverlay, 7)));
                        linearLayout.addView(recordingOverlay.createTransparentButton(R.drawable.ic_tool_undo, null, new DrawingCommand(drawView, i2)));
                        linearLayout.addView(recordingOverlay.createTransparentButton(R.drawable.ic_tool_clear, null, new DrawingCommand(drawView, 1)));
                        linearLayout.addView(recordingOverlay.createTransparentButton(R.drawable.ic_tool_done, Integer.valueOf(Color.parseColor("#34C759")), new OverlayToolbarTask(recordingOverlay, 8)));
                        // Measuring with unspecified specs (0, 0) yields the panel's natural size,
                        // which the position calculation below needs before the panel is added to
                        // the window.
                        linearLayout.measure(0, 0);
                        DisplayMetrics displayMetrics = service.getResources().getDisplayMetrics();
                        // Places the panel against the right edge with an 8 dp gap and centers it
                        // vertically. For example, a 1080x2340 screen and a 120x900 panel give x =
                        // 960 - dp(8) and y = (2340 - 900) / 2 = 720. Math.max turns y into 0 when
                        // the panel is taller than the screen.
                        WindowManager.LayoutParams layoutParams = RecordingOverlay.createLayoutParams(((displayMetrics.widthPixels - linearLayout.getMeasuredWidth()) - recordingOverlay.dp(8)), Math.max(0, (displayMetrics.heightPixels - linearLayout.getMeasuredHeight()) / 2));
                        // attachDrag receives the same params object that is then passed to
                        // addView and stored as anchorParams.
                        recordingOverlay.attachDrag(linearLayout, layoutParams, null);
                        viewManager.addView(linearLayout, layoutParams);
                        // Once popupPanel is set, the next run of case 4 takes the clearDrawing
                        // branch.
                        recordingOverlay.popupPanel = linearLayout;
                        recordingOverlay.anchorParams = layoutParams;
                        // Runs only after the panel and its tool buttons exist and popupPanel
                        // points to them.
                        recordingOverlay.updateToolSelection();
                        // Re-adds the control view so it stays above the new toolbar.
                        View view5 = recordingOverlay.controlBar;
                        if (view5 != null) {
                            // Any failure while removing or re-adding the control bar is ignored,
                            // and the toolbar stays shown.
                            try {
                                viewManager.removeView(view5);
                                viewManager.addView(view5, view5.getLayoutParams());
                            } catch (Throwable unused) {
                            }
                        }
                    }
                } else {
                    recordingOverlay.clearDrawing();
                }
                break;
            case 5:
                // Auto-hide is scheduled only while the bar is not collapsed.
                if (!recordingOverlay.collapsed) {
                    recordingOverlay.scheduleAutoHide();
                }
                break;
            case 6:
                recordingOverlay.toggleFullscreen();
                break;
            case 7: {
                DrawingView request = recordingOverlay.drawView;
                // Throws NullPointerException here if there is no drawing view, before any popup
                // view is created.
                request.getClass();
                ScreenRecordService sizeService = recordingOverlay.service;
                View preview = new View(sizeService);
                SeekBar seekBar = new SeekBar(sizeService);
                seekBar.setMax(40);
                // Converts the stroke width from pixels to dp and clamps it to 1..40. For example,
                // 12 px at density 3.0 gives 4, and 0 px still starts the slider at 1.
                seekBar.setProgress(MathUtil.clamp(Math.round(request.getStrokeWidthPx() / seekBar.getContext().getResources().getDisplayMetrics().density), 1, 40));
                seekBar.setLayoutParams(new LinearLayout.LayoutParams(recordingOverlay.dp(180), ViewGroup.LayoutParams.WRAP_CONTENT));
                // The listener and updateSizePreview share the preview view. updateSizePreview
                // runs once here so the preview matches the starting width before any slider move.
                seekBar.setOnSeekBarChangeListener(new StrokeSizeListener(request, recordingOverlay, preview));
                RecordingOverlay.updateSizePreview(request, recordingOverlay, preview);
                LinearLayout row = new LinearLayout(sizeService);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinimumHeight(recordingOverlay.dp(48));
                row.addView(seekBar);
                row.addView(preview);
                recordingOverlay.togglePopup(row);
                break;
            }
            case 8:
                recordingOverlay.clearDrawing();
                break;
            case 9:
                recordingOverlay.onPause.invoke();
                break;
            // Kind 10, after the camera bubble is dragged: re-reports the bubble's rectangle.
            default:
                recordingOverlay.refreshFullscreen();
                break;
        }
        return unit;
    }
}
