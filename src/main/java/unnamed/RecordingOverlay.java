/*
 * Builds and runs the floating windows shown over other apps during a screen recording: a
 * draggable vertical control column with a blinking dot, elapsed-time text and action buttons, a
 * full-screen drawing layer, a countdown bubble, popup bubbles and a camera preview window that
 * can switch to full screen. Windows are added through the service's WindowManager. Timed work is
 * posted on one main-looper Handler, so cleanup can cancel every pending tick, countdown step and
 * delayed task by clearing that handler before it removes the windows it still holds. showControls
 * must run before the timer, collapse and popup methods have views to act on; a missing timer or
 * dot makes NullChecks.fail run with that field's name. The fields hold the shared state between
 * these methods and the callbacks built with this instance, such as collapsed, fullscreen,
 * cameraActive and the saved preview position.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratec.cinematic_recorder.R;
import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordingOverlay {
    public FrameLayout previewContainer;
    public LinearLayout controlBar;
    /**
     * True while the column is shrunk. setCollapsed compares against it, so a repeated request for
     * the same state only restarts the delayed task instead of laying the bar out again.
     */
    public boolean collapsed;
    /**
     * Window params of the control column. setCollapsed edits x and y in place and pushes them
     * with updateViewLayout. cleanup clears this field.
     */
    public WindowManager.LayoutParams controlsParams;
    public FrameLayout previewFrame;
    public boolean fullscreen;
    /**
     * Params of the preview window that toggleFullscreen rewrites in place; while this is null the
     * toggle does nothing.
     */
    public WindowManager.LayoutParams fullscreenParams;
    /**
     * Preview position saved on entering full screen and restored on leaving it.
     */
    public int savedX;
    public int savedY;
    /**
     * Preview side length in pixels, used to size the window when it leaves full screen.
     */
    public int cameraSize;
    public boolean paused;
    public boolean cameraActive;
    public LinearLayout popupLayout;
    public ImageView fullscreenButton;
    public ImageView resizeHandle;
    public View recordDot;
    public TextView timerView;
    public ImageView pauseButton;
    public ImageView cameraButton;
    public ImageView penButton;
    public LinearLayout popupPanel;
    /**
     * Window params that togglePopup positions the bubble from; no popup opens while this is null.
     */
    public WindowManager.LayoutParams anchorParams;
    public View colorSwatch;
    /**
     * Kept so setDrawViewFocusable can flip the drawing layer's touch flag and push the change.
     */
    public WindowManager.LayoutParams drawViewParams;
    public DrawingView drawView;
    public TextView countdownView;
    /**
     * Stroke colours as ARGB ints, parsed once in the constructor from eight hex strings and kept
     * in that order.
     */
    public final ArrayList palette;
    /**
     * Action buttons that collapse hides and that get ControlClick listeners. It is an empty list
     * until showControls replaces it.
     */
    public List touchViews;
    public final Action onScreenshot;
    public final Clock secondaryClock;
    public final OverlaySettings settings;

    public final ScreenRecordService service;
    public final WindowManager windowManager;
    public final Handler handler;
    /**
     * Maps each drawing tool to its button in insertion order. updateToolSelection highlights the
     * entry matching the drawing layer's tool, and clearDrawing empties the map.
     */
    public final LinkedHashMap toolButtons;
    /**
     * One shared task. scheduleAutoHide removes it before reposting it, so at most one copy is
     * queued at a time.
     */
    public final OverlayTask tickRunnable;
    public final Clock clock;
    public final Action onCancel;
    public final boolean hasCamera;
    public final Action onPause;
    /**
     * Milliseconds between the last scheduleAutoHide call and tickRunnable running.
     */
    public final long autoHideDelayMs;
    public final float collapsedAlpha;
    public final ToolListener toolListener;
    public final CameraPlacementListener cameraPlacementListener;

    /**
     * Stores the callbacks and settings, gets the WindowManager from the service and creates a
     * Handler on the main looper, so all posted work runs on the UI thread where the windows are
     * changed. No window is added here.
     */
    public RecordingOverlay(ScreenRecordService service, Clock clock, Clock secondaryClock, Action onCancel, boolean hasCamera, OverlaySettings settings, Action onPause, Action onScreenshot, ToolListener toolListener, CameraPlacementListener cameraPlacementListener) {
        this.service = service;
        this.clock = clock;
        this.secondaryClock = secondaryClock;
        this.onCancel = onCancel;
        this.hasCamera = hasCamera;
        this.settings = settings;
        this.onPause = onPause;
        this.onScreenshot = onScreenshot;
        this.toolListener = toolListener;
        this.cameraPlacementListener = cameraPlacementListener;
        this.windowManager = service.getSystemService(WindowManager.class);
        this.handler = new Handler(Looper.getMainLooper());
        this.toolButtons = new LinkedHashMap();
        this.touchViews = EmptyListValue.INSTANCE;
        this.tickRunnable = new OverlayTask(this, 1);
        this.autoHideDelayMs = 2000L;
        this.collapsedAlpha = 0.5f;
        List colors = ListUtils.listOf("#FF3B30", "#FFD60A", "#34C759", "#0A84FF", "#7B3BFF", "#FF3FD8", "#FFFFFF", "#111111");
        ArrayList paletteList = new ArrayList(CollectionSizes.collectionSizeOrDefault(colors, 10));
        Iterator it = colors.iterator();
        while (it.hasNext()) {
            paletteList.add(Integer.valueOf(Color.parseColor((String) it.next())));
        }
        this.palette = paletteList;
    }

    // One countdown step: shows the remaining seconds, then reschedules itself until zero.
    public static final void tickCountdown(Holder remaining, RecordingOverlay overlay, Completion onDone, TextView view, Function1 onTick) {
        Handler handler = overlay.handler;
        int left = remaining.value;
        // At zero the bubble window is removed and countdownView is cleared, so cleanup does not
        // try to remove it again. A failing removeView is ignored, and onDone is still posted 120
        // ms later.
        if (left == 0) {
            try {
                overlay.windowManager.removeView(view);
            } catch (Throwable th) {
            }
            overlay.countdownView = null;
            handler.postDelayed(new DelayedCallback(onDone, 0), 120L);
            return;
        }
        // Shows the current number, reports it to onTick, then shrinks the text from 1.25x back to
        // normal size over 350 ms for a pop effect.
        view.setText(String.valueOf(left));
        onTick.invoke(remaining.value);
        view.setScaleX(1.25f);
        view.setScaleY(1.25f);
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(350L).start();
        // The counter is decremented before the next step is posted. Starting from 3, the bubble
        // shows 3, 2 and 1 one second apart, and the fourth step, at 0, closes it, so onDone fires
        // about seconds * 1000 + 120 ms after the start.
        remaining.value--;
        handler.postDelayed(new CountdownTick(remaining, overlay, onDone, view, onTick, 0), 1000L);
    }

    // Wrap-content overlay window (application overlay / phone type), not focusable, anchored top-start.
    public static WindowManager.LayoutParams createLayoutParams(int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the screen's top-left corner, which the
        // position maths in setCollapsed and togglePopup works in.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        return params;
    }

    /**
     * Counts down the given number of seconds, then calls onDone. Without overlay permission no
     * bubble is shown: one CountdownBeep built from onTick is posted per second and onDone
     * follows. With permission, a centred 150dp round bubble is added and tickCountdown drives it.
     */
    public final void startCountdown(int seconds, Function1 onTick, Completion onDone) {
        if (!Settings.canDrawOverlays(this.service)) {
            for (int i = 0; i < seconds; i++) {
                this.handler.postDelayed(new CountdownBeep(onTick, seconds, i, 0), i * 1000L);
            }
            // With seconds = 3, beeps are posted at 0, 1000 and 2000 ms and onDone at 3000 ms.
            // With seconds = 0 no beep is posted and onDone is posted with no delay.
            this.handler.postDelayed(new DelayedCallback(onDone, 1), seconds * 1000L);
            return;
        }
        TextView view = new TextView(this.service);
        view.setTextColor(Color.WHITE);
        view.setTextSize(64.0f);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#E67B3BFF"), Color.parseColor("#E6FF3FD8")});
        bg.setShape(GradientDrawable.OVAL);
        view.setBackground(bg);
        int dp = dp(150);
        WindowManager.LayoutParams params = createLayoutParams(0, 0);
        params.width = dp;
        params.height = dp;
        // CENTER gravity replaces the top-start gravity from createLayoutParams, so the zero
        // offsets place the bubble in the middle of the screen.
        params.gravity = Gravity.CENTER;
        this.windowManager.addView(view, params);
        // Stored so cleanup can remove the bubble if the overlay is torn down mid-countdown.
        this.countdownView = view;
        // The mutable holder lets every rescheduled step read and decrement the same counter.
        Holder remaining = new Holder();
        remaining.value = seconds;
        tickCountdown(remaining, this, onDone, view, onTick);
    }

    /**
     * Converts dp to pixels with the service's display metrics and truncates the float. At density
     * 2.75, dp(10) gives 27.5, which becomes 27.
     */
    public final int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.service.getResources().getDisplayMetrics());
    }

    /**
     * Each call creates its own holders for the touch-down point, the starting window position and
     * the dragging flag, and hands them to one DragListener. Views that share the returned
     * listener share one gesture state, while separate windows do not interfere. params is the
     * window layout the listener works on, and onSettle is passed through to it.
     */
    public final DragListener createTouchListener(ViewGroup target, WindowManager.LayoutParams params, boolean updateViewLayout, Completion onSettle) {
        CaptureState dragging = new CaptureState();
        Holder downX = new Holder();
        Holder downY = new Holder();
        Ref initialX = new Ref();
        Ref initialY = new Ref();
        return new DragListener(downX, params, downY, initialX, initialY, dragging, updateViewLayout, this, target, onSettle);
    }

    public final void cleanup() {
        // Pending callbacks are cleared first, so no timer tick, countdown step or delayed task
        // runs against views that are being removed.
        this.handler.removeCallbacksAndMessages(null);
        this.collapsed = false;
        this.controlsParams = null;
        // Each removeView is wrapped, because a window may not be attached, for example a drawing
        // layer whose addView failed. Each field is nulled afterwards, and a null controlBar lets
        // showControls build the column again.
        if (this.popupLayout != null) {
            try {
                this.windowManager.removeView(this.popupLayout);
            } catch (Throwable th) {
            }
        }
        this.popupLayout = null;
        if (this.popupPanel != null) {
            try {
                this.windowManager.removeView(this.popupPanel);
            } catch (Throwable th2) {
            }
        }
        this.popupPanel = null;
        if (this.drawView != null) {
            try {
                this.windowManager.removeView(this.drawView);
            } catch (Throwable th3) {
            }
        }
        this.drawView = null;
        if (this.countdownView != null) {
            try {
                this.windowManager.removeView(this.countdownView);
            } catch (Throwable th4) {
            }
        }
        this.countdownView = null;
        if (this.controlBar != null) {
            try {
                this.windowManager.removeView(this.controlBar);
            } catch (Throwable th5) {
            }
        }
        if (this.previewContainer != null) {
            try {
                this.windowManager.removeView(this.previewContainer);
            } catch (Throwable th6) {
            }
        }
        this.controlBar = null;
        this.previewContainer = null;
    }

    /**
     * Gives the button whose tool equals the drawing layer's current tool the highlight fill and
     * makes every other button transparent. With no drawing layer, currentTool is null, so no
     * button is highlighted. Buttons without a GradientDrawable background are skipped.
     */
    public final void updateToolSelection() {
        DrawingTool currentTool = this.drawView != null ? this.drawView.getTool() : null;
        for (Map.Entry entry : (Set<Map.Entry>) this.toolButtons.entrySet()) {
            DrawingTool t = (DrawingTool) entry.getKey();
            Drawable background = ((ImageView) entry.getValue()).getBackground();
            GradientDrawable drawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            if (drawable != null) {
                drawable.setColor(Color.parseColor(t == currentTool ? "#CC7B3BFF" : "#00000000"));
            }
        }
    }

    /**
     * Restarts the 2000 ms wait. Removing the pending tickRunnable before posting means repeated
     * calls push its run back instead of stacking copies.
     */
    public final void scheduleAutoHide() {
        this.handler.removeCallbacks(this.tickRunnable);
        this.handler.postDelayed(this.tickRunnable, this.autoHideDelayMs);
    }

    /**
     * The same listener goes on the root and on each direct child, so a drag that starts on a
     * button still moves the whole column. All of them share one gesture state, and onTap is
     * passed as the settle callback with updateViewLayout set to true.
     */
    public final void attachDrag(LinearLayout root, WindowManager.LayoutParams params, OverlayToolbarTask onTap) {
        DragListener touch = createTouchListener(root, params, true, onTap);
        root.setOnTouchListener(touch);
        int size = root.getChildCount();
        for (int index = 0; index < size; index++) {
            root.getChildAt(index).setOnTouchListener(touch);
        }
    }

    /**
     * With a preview window and frame present, the work is posted to the frame's queue, so it runs
     * on a later loop after the layout change just requested. Otherwise the placement listener
     * receives null and TRUE.
     */
    public final void refreshFullscreen() {
        View frame = this.previewFrame;
        if (this.previewContainer != null && frame != null) {
            frame.post(new RunnableTask(frame, 4, this));
        } else {
            this.cameraPlacementListener.onCameraPlaced(null, Boolean.TRUE);
        }
    }

    // Toggles FLAG_NOT_TOUCHABLE on the drawing layer.
    public final void setDrawViewFocusable(boolean focusable) {
        // Does nothing before showControls has built the drawing layer and stored its params.
        DrawingView localView = this.drawView;
        if (localView == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = this.drawViewParams;
        if (layoutParams == null) {
            return;
        }
        // true clears FLAG_NOT_TOUCHABLE, so the layer receives touches for drawing. false sets
        // it, so touches pass through to the apps below. The params object is edited in place and
        // then pushed.
        layoutParams.flags = focusable ? layoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE : layoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        try {
            this.windowManager.updateViewLayout(localView, layoutParams);
        } catch (Throwable th) {
        }
    }

    /**
     * Shrinks the control column so only the dot and timer remain, or expands it again, while
     * keeping its vertical centre and the side of the screen it sits on. It does nothing before
     * the column exists.
     */
    public final void setCollapsed(boolean collapse) {
        LinearLayout localBar = this.controlBar;
        if (localBar == null) {
            return;
        }
        WindowManager.LayoutParams params = this.controlsParams;
        if (params == null) {
            return;
        }
        if (collapse == this.collapsed) {
            if (!collapse) {
                scheduleAutoHide();
            }
            return;
        }
        this.collapsed = collapse;
        int screenW = this.service.getResources().getDisplayMetrics().widthPixels;
        // The side is decided from the bar's centre before resizing. With screen width 1080, x =
        // 900 and width 120, the centre 960 is greater than 540, so the bar is on the right.
        boolean onRight = params.x + (localBar.getWidth() / 2) > screenW / 2;
        // The height is 0 when the bar has not been laid out yet; in that case the vertical
        // re-centring below is skipped.
        int previousHeight = localBar.getHeight();
        // Only the action buttons in touchViews are hidden; the dot and timer stay visible.
        for (Object element : this.touchViews) {
            View child = (View) element;
            child.setVisibility(collapse ? View.GONE : View.VISIBLE);
        }
        if (collapse) {
            localBar.setPadding(dp(6), dp(8), dp(6), dp(8));
            localBar.setMinimumWidth(dp(54));
            localBar.setAlpha(this.collapsedAlpha);
        } else {
            localBar.setPadding(dp(5), dp(10), dp(5), dp(6));
            localBar.setMinimumWidth(0);
            localBar.setAlpha(1.0f);
            scheduleAutoHide();
        }
        TextView timer = this.timerView;
        if (timer == null) {
            NullChecks.fail("timer");
            throw null;
        }
        ViewGroup.LayoutParams timerParams = timer.getLayoutParams();
        // The timer's width is reset to wrap content, so the measurement below gives the bar's
        // natural width.
        timerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        timer.setLayoutParams(timerParams);
        // measure(0, 0) uses unspecified specs, which yields the wrap-content size for the new
        // state before the window itself is updated.
        localBar.measure(0, 0);
        if (previousHeight > 0) {
            int screenH = this.service.getResources().getDisplayMetrics().heightPixels;
            // keep the bar centred on where it was before resizing
            int heightDiff = previousHeight - localBar.getMeasuredHeight();
            // Example: a 400 px bar at y = 600 that collapses to 160 px moves to 600 + 120 = 720,
            // and is then clamped to the range 0 to screenH - 160.
            int newY = heightDiff / 2 + params.y;
            int maxY = screenH - localBar.getMeasuredHeight();
            // A bar taller than the screen gets maxY = 0, so the clamp range stays valid and the
            // bar is pinned to the top.
            if (maxY < 0) {
                maxY = 0;
            }
            params.y = MathUtil.clamp(newY, 0, maxY);
        }
        if (onRight) {
            // A right-side bar is re-anchored so its right edge stays 8dp from the screen edge at
            // its new width. At density 2.75, a screen 1080 wide and a bar 80 wide give 1080 - 80
            // - 22 = 978.
            params.x = (screenW - localBar.getMeasuredWidth()) - dp(8);
        }
        localBar.requestLayout();
        try {
            this.windowManager.updateViewLayout(localBar, params);
        } catch (Throwable th) {
        }
    }

    /**
     * Builds the drawing layer and the control column and adds both as overlay windows. It returns
     * at once without overlay permission or when the column already exists, so a repeated call
     * adds nothing.
     */
    public final void showControls() {
        if (!Settings.canDrawOverlays(this.service) || this.controlBar != null) {
            return;
        }
        // The drawing layer covers the whole screen but starts with FLAG_NOT_TOUCHABLE, so it
        // ignores touches until setDrawViewFocusable(true) is called.
        DrawingView localView = new DrawingView(this.service);
        localView.setStrokeWidthPx(dp(4));
        localView.setOnChanged(new StrokeChangeListener(this, 5, localView));
        WindowManager.LayoutParams drawParams = createLayoutParams(0, 0);
        drawParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        drawParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        drawParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        try {
            this.windowManager.addView(localView, drawParams);
        } catch (Throwable th) {
        }
        // The view and params are stored even if addView failed. setDrawViewFocusable and cleanup
        // wrap their window calls, so they then fail quietly.
        this.drawView = localView;
        this.drawViewParams = drawParams;
        View dot = new View(this.service);
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(Color.parseColor("#FF4D6D"));
        dot.setBackground(dotBg);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(10), dp(10));
        dotParams.setMarginEnd(dp(8));
        dot.setLayoutParams(dotParams);
        this.recordDot = dot;
        TextView timer = new TextView(this.service);
        timer.setTextColor(Color.WHITE);
        timer.setTextSize(15.0f);
        timer.setTypeface(Typeface.MONOSPACE);
        timer.setText("00:00");
        this.timerView = timer;
        // Each control button keeps its click callback as its tag. The loop further down reads the
        // tag back to wrap the callback in ControlClick.
        this.pauseButton = createControlButton(R.drawable.ic_ctrl_pause, null, new OverlayToolbarTask(this, 1));
        ImageView stopBtn = createControlButton(R.drawable.ic_ctrl_stop, Color.parseColor("#FF4D6D"), new OverlayToolbarTask(this, 2));
        if (this.hasCamera) {
            // Created only when hasCamera is set; its fill and opacity follow cameraActive through
            // updateCameraButton.
            ImageView cameraBtn = createControlButton(R.drawable.ic_ctrl_camera, null, new OverlayToolbarTask(this, 3));
            updateCameraButton(cameraBtn);
            this.cameraButton = cameraBtn;
        }
        ImageView screenshotBtn = createControlButton(R.drawable.ic_ctrl_screenshot, null, new ActionClick(8, this.onScreenshot));
        this.penButton = createControlButton(R.drawable.ic_tool_pen, null, new OverlayToolbarTask(this, 4));
        TextView timerText = this.timerView;
        if (timerText == null) {
            NullChecks.fail("timer");
            throw null;
        }
        // The timer was created at 15sp and is reduced to 13sp here, before it is measured as part
        // of the column.
        timerText.setTextSize(13.0f);
        LinearLayout column = new LinearLayout(this.service);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(dp(5), dp(10), dp(5), dp(6));
        GradientDrawable columnBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#E6060A24"), Color.parseColor("#E6161C4A")});
        columnBg.setCornerRadius(dp(24));
        column.setBackground(columnBg);
        column.setElevation(dp(6));
        View it = this.recordDot;
        if (it == null) {
            NullChecks.fail("dot");
            throw null;
        }
        LinearLayout.LayoutParams itParams = new LinearLayout.LayoutParams(dp(10), dp(10));
        itParams.bottomMargin = dp(4);
        column.addView(it, itParams);
        View it2 = this.timerView;
        if (it2 == null) {
            NullChecks.fail("timer");
            throw null;
        }
        column.addView(it2);
        View first = this.pauseButton;
        if (first == null) {
            NullChecks.fail("pauseButton");
            throw null;
        }
        // Below the dot and timer, the buttons go in this order: pause, pen, screenshot, camera,
        // stop. Each is 40dp square with a 6dp top margin.
        List actions = Lists.of(new ImageView[]{(ImageView) first, this.penButton, screenshotBtn, this.cameraButton, stopBtn});
        for (Object element : actions) {
            ImageView button = (ImageView) element;
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            btnParams.topMargin = dp(6);
            column.addView(button, btnParams);
        }
        // The column is measured before it is added, so its starting y can centre it vertically. A
        // 2400 px screen and a 700 px column give y = 850, with x fixed 8dp from the left edge.
        column.measure(0, 0);
        int screenH = this.service.getResources().getDisplayMetrics().heightPixels;
        int initX = dp(8);
        int initY = (screenH - column.getMeasuredHeight()) / 2;
        // A column taller than the screen starts at the top instead of at a negative y.
        if (initY < 0) {
            initY = 0;
        }
        WindowManager.LayoutParams params = createLayoutParams(initX, initY);
        attachDrag(column, params, new OverlayToolbarTask(this, 5));
        View first2 = this.pauseButton;
        if (first2 == null) {
            NullChecks.fail("pauseButton");
            throw null;
        }
        // The same buttons in the same order become touchViews. The loop replaces each ButtonClick
        // set by createControlButton with a ControlClick that wraps the tagged callback. When
        // Futures.matches(0, tag) is false, ControlClick receives null.
        this.touchViews = Lists.of(new ImageView[]{(ImageView) first2, this.penButton, screenshotBtn, this.cameraButton, stopBtn});
        List captured = this.touchViews;
        for (Object element : captured) {
            View view = (View) element;
            Object tag = view.getTag();
            Completion cb = Futures.matches(0, tag) ? (Completion) tag : null;
            view.setOnClickListener(new ControlClick(cb, this));
        }
        View first3 = this.recordDot;
        if (first3 == null) {
            NullChecks.fail("dot");
            throw null;
        }
        View second = this.timerView;
        if (second == null) {
            NullChecks.fail("timer");
            throw null;
        }
        // The column itself, the dot and the timer all get PopupClick listeners.
        List positions = ListUtils.listOf(new View[]{column, first3, second});
        for (Object element : positions) {
            View view2 = (View) element;
            view2.setOnClickListener(new PopupClick(this, 0));
        }
        // The column is added only after every listener is set. From here on, the non-null
        // controlBar also stops any further showControls call.
        this.windowManager.addView(column, params);
        this.controlBar = column;
        this.controlsParams = params;
        // updateTimer draws the first time text and posts its next tick, and scheduleAutoHide
        // starts the first wait.
        updateTimer();
        scheduleAutoHide();
    }

    /**
     * Erases every stroke, including the one in progress, redraws, and calls onChanged as an edit
     * would. It then closes both popups, forgets the tool buttons, lets touches pass through the
     * layer again and resets the pen button to the idle fill used by createControlButton.
     */
    public final void clearDrawing() {
        DrawingView localView = this.drawView;
        if (localView != null) {
            localView.strokes.clear();
            localView.currentStroke = null;
            localView.invalidate();
            Completion localOnChanged = localView.onChanged;
            if (localOnChanged != null) {
                localOnChanged.run();
            }
        }
        if (this.popupLayout != null) {
            try {
                this.windowManager.removeView(this.popupLayout);
            } catch (Throwable th) {
            }
        }
        this.popupLayout = null;
        if (this.popupPanel != null) {
            try {
                this.windowManager.removeView(this.popupPanel);
            } catch (Throwable th2) {
            }
        }
        this.popupPanel = null;
        // Emptied together with the closed panels; createToolButton fills the map again.
        this.toolButtons.clear();
        setDrawViewFocusable(false);
        ImageView localPenBtn = this.penButton;
        if (localPenBtn != null) {
            Drawable background = localPenBtn.getBackground();
            GradientDrawable drawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            if (drawable != null) {
                drawable.setColor(Color.parseColor("#33FFFFFF"));
            }
        }
    }

    /**
     * Reflects cameraActive: when active the button gets the accent fill and full opacity,
     * otherwise the default control fill at 70% opacity. Callers set cameraActive before calling
     * this.
     */
    public final void updateCameraButton(ImageView button) {
        Drawable background = button.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
        if (drawable != null) {
            drawable.setColor(Color.parseColor(this.cameraActive ? "#CCFF3FD8" : "#33FFFFFF"));
        }
        button.setAlpha(this.cameraActive ? 1.0f : 0.7f);
    }

    public final void updateTimer() {
        // The clock's milliseconds become whole seconds. 75 s shows 01:15. At an hour or more the
        // format adds hours: 3725 s shows 1:02:05.
        long elapsed = ((Number) this.clock.get()).longValue() / 1000L;
        TextView textView = this.timerView;
        if (textView == null) {
            NullChecks.fail("timer");
            throw null;
        }
        textView.setText(elapsed >= 3600 ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(elapsed / 3600), Long.valueOf((elapsed / 60) % 60), Long.valueOf(elapsed % 60)}, 3)) : String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(elapsed / 60), Long.valueOf(elapsed % 60)}, 2)));
        // While recording, each call flips the dot between full and 0.25 alpha, so with a call
        // every 500 ms one blink cycle lasts one second.
        View view = this.recordDot;
        if (view == null) {
            NullChecks.fail("dot");
            throw null;
        }
        // the dot blinks while recording and stays solid while paused
        view.setAlpha((!this.paused && view.getAlpha() > 0.5f) ? 0.25f : 1.0f);
        OverlayTask tickTask = new OverlayTask(this, 0);
        // One new task is posted per call, 500 ms later. cleanup cancels it along with
        // everything else.
        this.handler.postDelayed(tickTask, 500L);
    }

    /**
     * Switches the preview window between full screen and its saved square size, editing
     * fullscreenParams in place. It does nothing without a preview window or its params.
     */
    public final void toggleFullscreen() {
        FrameLayout localContainer = this.previewContainer;
        if (localContainer == null) {
            return;
        }
        WindowManager.LayoutParams params = this.fullscreenParams;
        if (params == null) {
            return;
        }
        int chrome = dp(32);
        boolean wasFullscreen = this.fullscreen;
        this.fullscreen = !wasFullscreen;
        // Entering saves the current position first, so leaving can put the window back where it
        // was. The flag flips on every call, so entering and leaving always alternate.
        if (!wasFullscreen) {
            this.savedX = params.x;
            this.savedY = params.y;
            params.x = 0;
            params.y = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.x = this.savedX;
            params.y = this.savedY;
            int previewSize = this.cameraSize;
            // chrome / 3 is integer division first. At density 3, 32dp = 96 px, giving 64 px. With
            // cameraSize = 300 the window becomes 364 px square.
            params.height = params.width = chrome / 3 * 2 + previewSize;
        }
        ImageView localHandle = this.resizeHandle;
        if (localHandle != null) {
            localHandle.setVisibility(!wasFullscreen ? View.GONE : View.VISIBLE);
        }
        ImageView localFsButton = this.fullscreenButton;
        if (localFsButton != null) {
            localFsButton.setImageResource(this.fullscreen ? R.drawable.ic_ctrl_fullscreen_exit : R.drawable.ic_ctrl_fullscreen);
        }
        View frame = this.previewFrame;
        if (frame != null) {
            // The frame's outline is recomputed so its clipping matches the new size.
            frame.invalidateOutline();
        }
        try {
            this.windowManager.updateViewLayout(localContainer, params);
        } catch (Throwable th2) {
        }
        // Camera placement is refreshed after the resize has been requested.
        refreshFullscreen();
        LinearLayout localBar = this.controlBar;
        // The bar is removed and re-added so it is added again after the resized preview and stays
        // stacked above it. Any failure here is ignored.
        if (localBar != null) {
            try {
                this.windowManager.removeView(localBar);
                this.windowManager.addView(localBar, localBar.getLayoutParams());
            } catch (Throwable th3) {
            }
        }
    }

    /**
     * Closes the popup if it is open. Otherwise it wraps panelView in a rounded bubble and places
     * it next to anchorParams; with no anchor, nothing opens.
     */
    public final void togglePopup(View panelView) {
        LinearLayout linearLayout = this.popupLayout;
        if (linearLayout != null) {
            try {
                this.windowManager.removeView(linearLayout);
            } catch (Throwable th) {
            }
            this.popupLayout = null;
            return;
        }
        WindowManager.LayoutParams localAnchor = this.anchorParams;
        if (localAnchor == null) {
            return;
        }
        LinearLayout bubble = new LinearLayout(this.service);
        bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable bubbleBg = new GradientDrawable();
        bubbleBg.setColor(Color.parseColor("#F0060A24"));
        bubbleBg.setCornerRadius(dp(18));
        bubble.setBackground(bubbleBg);
        bubble.setElevation(dp(8));
        bubble.addView(panelView);
        bubble.measure(0, 0);
        int screenW = this.service.getResources().getDisplayMetrics().widthPixels;
        // The bubble goes 56dp to the right of the anchor x when it fits, otherwise to the left
        // with an 8dp gap, and is then clamped at 0. At density 2.75, with a screen 1080 wide,
        // anchor x = 900 and a bubble 300 wide: 900 + 154 + 300 = 1354 is not less than 1080, so x
        // = 900 - 300 - 22 = 578.
        int popupX = (localAnchor.x + dp(56)) + bubble.getMeasuredWidth() < screenW ? localAnchor.x + dp(56) : (localAnchor.x - bubble.getMeasuredWidth()) - dp(8);
        if (popupX < 0) {
            popupX = 0;
        }
        // The vertical position is the anchor y plus 300dp, with no clamping.
        int popupY = localAnchor.y + dp(300);
        WindowManager.LayoutParams popupParams = createLayoutParams(popupX, popupY);
        this.windowManager.addView(bubble, popupParams);
        // With popupLayout set, the next call closes this bubble instead of opening another.
        this.popupLayout = bubble;
    }

    /**
     * Makes a round button with a white 2dp outline, 6dp padding and 8dp elevation, whose click
     * goes through ButtonClick with onClick.
     */
    public static final ImageView createButton(RecordingOverlay overlay, int iconRes, Completion onClick) {
        ImageView button = new ImageView(overlay.service);
        button.setImageResource(iconRes);
        button.setPadding(overlay.dp(6), overlay.dp(6), overlay.dp(6), overlay.dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#E6060A24"));
        background.setStroke(overlay.dp(2), Color.WHITE);
        button.setBackground(background);
        button.setElevation(overlay.dp(8));
        button.setOnClickListener(new ButtonClick(onClick, 0));
        return button;
    }

    /**
     * Turns target into a dot that previews the current stroke: its diameter is the stroke width
     * in whole pixels, at least 2, and its fill is the drawing colour. A width of 0.6 truncates to
     * 0 and is raised to 2; a width of 12.7 gives 12.
     */
    public static final void updateSizePreview(DrawingView localDraw, RecordingOverlay overlay, View target) {
        int size = Math.max(2, (int) localDraw.getStrokeWidthPx());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMarginStart(overlay.dp(8));
        target.setLayoutParams(params);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(localDraw.getColor());
        target.setBackground(drawable);
        target.requestLayout();
    }

    /**
     * Like createControlButton, but with a transparent fill, 1dp vertical margins for stacking and
     * no tag, so ControlClick never rewraps it. updateToolSelection recolours its GradientDrawable
     * background.
     */
    public final ImageView createTransparentButton(int iconRes, Integer tint, Completion onClick) {
        ImageView button = new ImageView(this.service);
        button.setImageResource(iconRes);
        if (tint != null) {
            button.setColorFilter(tint.intValue());
        }
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
        lp.setMargins(0, dp(1), 0, dp(1));
        button.setLayoutParams(lp);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.TRANSPARENT);
        button.setBackground(bg);
        button.setOnClickListener(new ButtonClick(onClick, 2));
        return button;
    }

    /**
     * Registers the new button under its tool. A second call with the same tool replaces the
     * earlier entry in place, so only the newest button for that tool is highlighted.
     */
    public static final ImageView createToolButton(RecordingOverlay overlay, DrawingView localDraw, DrawingTool tool, int iconRes) {
        ImageView toolButton = overlay.createTransparentButton(iconRes, null, new ToolClick(localDraw, tool, overlay, 0));
        overlay.toolButtons.put(tool, toolButton);
        return toolButton;
    }

    /**
     * Builds a 40dp round button with the idle fill; a non-null tint recolours the icon. The
     * callback is also stored as the tag, which lets showControls replace this ButtonClick with a
     * ControlClick around the same callback.
     */
    public final ImageView createControlButton(int iconRes, Integer tint, Completion onClick) {
        ImageView button = new ImageView(this.service);
        button.setImageResource(iconRes);
        if (tint != null) {
            button.setColorFilter(tint.intValue());
        }
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
        lp.setMarginStart(dp(4));
        button.setLayoutParams(lp);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#33FFFFFF"));
        button.setBackground(background);
        button.setTag(onClick);
        button.setOnClickListener(new ButtonClick(onClick, 1));
        return button;
    }
}
