/*
 * Robolectric tests that drive the recording overlay end to end. Each test starts a recording
 * through MainActivity's recorder channel with a faked screen-capture grant. It then advances the
 * main looper, and the renderer's GL looper where needed, and sends made-up touches to overlay
 * views. It checks the windows shown, widget state and the events that MainActivity reports. setUp
 * installs fake devices before the activity exists, and tearDown stops any recorder left running
 * and clears the static singletons so no state carries over into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ToneGenerator;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.R;
import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The overlay during a recording: countdown, control bar, drawing, screenshot, camera bubble, clean mode. */
@RunWith(RobolectricTestRunner.class)
public class OverlayJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every event map reported on MainActivity.EVENTS, oldest first; most assertions read the
     * newest one through last() and check its "type".
     */
    private final List<Map> events = new ArrayList<>();
    private MainActivity activity;
    private File projectDir;
    /**
     * Event clock for synthetic touches, starting at 1000 and only moving forward, so each gesture
     * carries increasing timestamps.
     */
    private long clock = 1000;

    @Before
    public void setUp() {
        // Encoders, microphone and audio permission must be in place before any recording starts,
        // or the recorder has nothing to encode with.
        RecordingDevices.install(app);
        // Overlay permission is on by default; the no-permission test switches it off again before
        // calling start.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.listen(MainActivity.EVENTS, events::add);
        // The directory is only named here; start passes it as "projectDir", and screenshots are
        // expected in its "screenshots" subfolder.
        projectDir = new File(app.getFilesDir(), "project");
    }

    @After
    public void tearDown() throws InterruptedException {
        ScreenRecordService service = ScreenRecordService.instance;
        // A stop is needed only when the service still holds a recorder; tests that already
        // stopped and saved skip it.
        if (service != null && service.recorder != null) {
            // A stop before the first sample is written ends in an error: teardown waits for either end.
            service.stopRecording();
            awaitEnd();
        }
        // These singletons and RecordingState fields are static and outlive the test, so a stale
        // service, session or event sink would reach the next test.
        ScreenRecordService.instance = null;
        SessionHolder.instance = null;
        RecordingState.eventSink = null;
        RecordingState.recording = false;
        RecordingState.appContext = null;
        // The shadow codecs and audio source are cleared here and registered again by the next
        // setUp.
        ShadowMediaCodec.clearCodecs();
        ShadowAudioRecord.clearSource();
    }

    /** `start` on the recorder channel, the consent granted, the service started as MainActivity asks. */
    private ScreenRecordService start(Object... pairs) {
        Map args = new HashMap();
        // projectDir goes in first, so a "projectDir" pair would override it.
        args.put("projectDir", projectDir.getPath());
        // Pairs alternate key and value, e.g. ("countdown", 0, "clean", true); an odd count throws
        // ArrayIndexOutOfBoundsException at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) args.put(pairs[i], pairs[i + 1]);
        // The reply is ignored; the test follows the outcome through the consent request, the
        // started service and the events.
        activity.invoke(MainActivity.RECORDER, new MethodCall("start", args), new MethodResult() {
            public void success(Object result) {
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });
        // MainActivity asks for capture consent with startActivityForResult; if it made no
        // request, request is null and receiveResult below fails.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Binder binder = new Binder();
        // A dynamic IMediaProjection: asBinder returns the binder, methods returning boolean give
        // false, and every other method gives null.
        IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMediaProjection.class}, (proxy, method, a) -> method.getName().equals("asBinder") ? binder
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // attachInterface makes queryLocalInterface on this binder return the proxy, so converting
        // the binder back to IMediaProjection yields the proxy without any IPC.
        binder.attachInterface(token, "android.media.projection.IMediaProjection");
        // Grants consent with the binder under the extra key from which the platform's media
        // projection manager reads the projection.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder));
        // Robolectric only records startService, so the intent MainActivity started is taken and
        // the service is created and given onStartCommand (flags 0, start id 1) by hand.
        return Robolectric.buildService(ScreenRecordService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
    }

    private void idleFor(long ms) {
        // Moves the main looper's fake clock forward by ms and runs every task due in that span;
        // countdown ticks, timer updates and blinking are driven this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void idle() {
        // Runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        // Views added through the WindowManager, as recorded by its shadow; an overlay window
        // leaves this list when it is removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    private static int flags(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
    }

    private Map last() {
        // Throws IndexOutOfBoundsException if no event has arrived yet.
        return events.get(events.size() - 1);
    }

    /** Waits for the recording's final event ("saved", or an error such as an empty recording) and gives its type. */
    private Object awaitEnd() throws InterruptedException {
        // Saving finishes off the main thread and reports back through the main looper, so this
        // idles it and sleeps 20 ms, up to 1500 rounds (at least 30 s). On timeout it returns
        // whatever the last type is, and the caller's assertion fails.
        for (int i = 0; i < 1500 && !List.of("saved", "error").contains(last().get("type")); i++) {
            idle();
            Thread.sleep(20);
        }
        return last().get("type");
    }

    private void awaitSaved() throws InterruptedException {
        assertEquals("saved", awaitEnd());
    }

    private void touch(View view, int action, float x, float y) {
        // Every touch is 50 ms after the previous one, so two taps in a row are 50 ms apart, up to
        // down.
        clock += 50;
        // Down time is set to this event's own time, not to the time of the gesture's first down.
        view.dispatchTouchEvent(MotionEvent.obtain(clock, clock, action, x, y, 0));
    }

    private void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // A drag from (5, 5) to (105, 205) passes through (55, 105) and moves by (100, 200) in
        // total, the offset the control-bar test expects.
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    private void tap(View view) {
        // A tap is a down and an up at (5, 5), 50 ms apart, with no move between them.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /** Two fingers at the given distance, around (200, 200). */
    private void pinch(View view, int action, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            // The fingers sit at x = 200 ∓ span/2, so their distance equals span: for 200 they are
            // at 100 and 300.
            coords[i].x = 200 + (i == 0 ? -span : span) / 2;
            coords[i].y = 200;
        }
        clock += 20;
        // Two pointers, meta and button state 0, precision 1 × 1, device, edge flags, source and
        // flags all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(clock, clock, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static int icon(ImageView view) {
        // The drawable resource id the image was created from, so icons can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void idleGl(FrameRenderer renderer) {
        idle();
        // Idling the main looper does not run work posted to the renderer's own GL looper, so that
        // looper gets its own pass after the main one.
        shadowOf(renderer.glThread.getLooper()).idle();
    }

    @Test
    public void countdownShowsThreeTwoOneWithBeepsThenRecordingStarts() {
        ScreenRecordService service = start("countdown", 3);
        // The countdown digit is itself an overlay window while it counts.
        TextView count = service.overlay.countdownView;
        assertTrue(windows().contains(count));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The text is read before each one-second step, giving "3", then "2", then "1"; after
            // the third second the window is gone.
            shown.add(count.getText().toString());
            idleFor(1000);
        }
        assertEquals(Arrays.asList("3", "2", "1"), shown);
        assertFalse(windows().contains(count));

        // 200 ms more lets the start that follows the countdown run before "started" is checked.
        idleFor(200);
        assertEquals("started", last().get("type"));
        // A beep each second, then the start tone.
        List<Integer> tones = new ArrayList<>();
        for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones()) tones.add(tone.type());
        int beep = ToneGenerator.TONE_PROP_BEEP;
        // One beep per digit, then a different tone when recording begins.
        assertEquals(Arrays.asList(beep, beep, beep, ToneGenerator.TONE_PROP_BEEP2), tones);
        assertTrue(windows().contains(service.overlay.controlBar));
        assertTrue(windows().contains(service.overlay.drawView));
    }

    @Test
    public void withoutOverlayPermissionTheCountdownKeepsItsTimingAndNothingIsShown() {
        ShadowSettings.setCanDrawOverlays(false);
        // Windows already present, so the check below proves that none were added.
        int before = windows().size();
        ScreenRecordService service = start("countdown", 2);
        idle();
        // With countdown 2, one beep comes at once and a second after one second; the state stays
        // "countdown" until the second second has passed.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        idleFor(1000);
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
        assertEquals("countdown", last().get("type"));
        idleFor(1000);
        assertEquals("started", last().get("type"));
        // Without the permission the overlay never builds its control bar.
        assertNull(service.overlay.controlBar);
        assertEquals(before, windows().size());
    }

    @Test
    public void controlBarTimesPausesResumesCollapsesExpandsDragsAndStops() throws Exception {
        // A zero countdown starts at once; the 200 ms idle lets "started" arrive and the bar
        // appear.
        ScreenRecordService service = start("countdown", 0);
        idleFor(200);
        RecordingOverlay o = service.overlay;
        LinearLayout bar = o.controlBar;
        assertTrue(windows().contains(bar));
        // No camera permission: pause, pen, screenshot and stop.
        assertEquals(4, o.touchViews.size());
        // Less than ten seconds have passed, so the timer reads 00:00 to 00:09.
        assertTrue(o.timerView.getText().toString().matches("00:0\\d"));
        // startTime counts microseconds: moving it back by 125,000,000 is 125 s, shown as
        // "02:05"-style text on the next update.
        service.recorder.startTime -= 125_000_000L;
        idleFor(500);
        assertTrue(o.timerView.getText().toString().startsWith("02:0"));
        float alpha = o.recordDot.getAlpha();
        idleFor(500);
        // The record dot blinks, so its alpha differs between two updates 500 ms apart.
        assertNotEquals(alpha, o.recordDot.getAlpha(), 0f);
        // A further hour back gives about 1:02:05; past an hour the hours appear unpadded before
        // mm:ss.
        service.recorder.startTime -= 3_600_000_000L;
        idleFor(500);
        assertTrue(o.timerView.getText().toString().startsWith("1:02:0"));

        tap(o.pauseButton);
        idle();
        // Pausing reports "paused" at once and swaps the button icon to play.
        assertEquals("paused", last().get("type"));
        assertEquals(R.drawable.ic_ctrl_play, icon(o.pauseButton));
        idleFor(500);
        // While paused the dot holds full alpha across updates instead of blinking.
        assertEquals(1f, o.recordDot.getAlpha(), 0f);
        idleFor(500);
        assertEquals(1f, o.recordDot.getAlpha(), 0f);
        tap(o.pauseButton);
        idle();
        // The second tap first reports an event carrying resume = true; "resumed" is checked only
        // after 3200 ms more.
        assertEquals(Boolean.TRUE, last().get("resume"));
        idleFor(3200);
        assertEquals("resumed", last().get("type"));
        assertEquals(R.drawable.ic_ctrl_pause, icon(o.pauseButton));

        // Two seconds untouched: collapsed; a tap on the bar opens it again.
        idleFor(2000);
        assertTrue(o.collapsed);
        assertEquals(View.GONE, o.pauseButton.getVisibility());
        // Collapsed, the bar hides its buttons and drops to half alpha.
        assertEquals(0.5f, bar.getAlpha(), 0f);
        tap(o.timerView);
        assertFalse(o.collapsed);
        assertEquals(View.VISIBLE, o.pauseButton.getVisibility());

        // The bar's own WindowManager params; a drag by (100, 200) must move the window by exactly
        // that much and must not count as a tap that collapses or expands it.
        WindowManager.LayoutParams params = o.controlsParams;
        int x = params.x;
        int y = params.y;
        drag(o.timerView, 5, 5, 105, 205);
        assertEquals(x + 100, ((WindowManager.LayoutParams) bar.getLayoutParams()).x);
        assertEquals(y + 200, ((WindowManager.LayoutParams) bar.getLayoutParams()).y);
        assertFalse(o.collapsed);

        // Index 3 is stop; the bar leaves the screen at once, and "saving" comes just before
        // "saved".
        tap((View) o.touchViews.get(3));
        assertFalse(windows().contains(bar));
        awaitSaved();
        assertEquals("saving", events.get(events.size() - 2).get("type"));
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void penOpensTheToolbarAndStrokesLandOnlyWhileAToolIsActive() {
        ScreenRecordService service = start("countdown", 0);
        idleFor(200);
        RecordingOverlay o = service.overlay;
        DrawingView layer = o.drawView;
        // Before the pen is tapped the drawing layer lets touches pass through to the screen
        // below.
        assertNotEquals(0, flags(layer) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        tap(o.penButton);
        LinearLayout toolbar = o.popupPanel;
        assertTrue(windows().contains(toolbar));
        // 7 tools, a divider, colour, size, undo, clear, done.
        assertEquals(13, toolbar.getChildCount());
        // With the toolbar open the layer takes touches, and a drag with the default tool adds one
        // stroke.
        assertEquals(0, flags(layer) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        drag(layer, 10, 10, 60, 80);
        assertEquals(1, layer.strokes.size());
        // Child 5 is the sixth of the seven tools; the order is tools 0–6, divider 7, colour 8,
        // size 9, undo 10, clear 11, done 12.
        tap(toolbar.getChildAt(5));
        assertEquals(DrawingTool.RECT, layer.getTool());
        drag(layer, 20, 20, 90, 40);
        assertEquals(2, layer.strokes.size());

        tap(o.colorSwatch);
        LinearLayout palette = (LinearLayout) o.popupLayout.getChildAt(0);
        assertEquals(8, palette.getChildCount());
        // Picking a swatch sets the layer's colour and closes the popup.
        palette.getChildAt(3).performClick();
        assertEquals(o.palette.get(3), layer.getColor());
        assertNull(o.popupLayout);

        // The slider starts at the pen's 4 dp.
        tap(toolbar.getChildAt(9));
        // The slider is the first child of the popup's first child.
        SeekBar slider = (SeekBar) ((LinearLayout) o.popupLayout.getChildAt(0)).getChildAt(0);
        assertEquals(4, slider.getProgress());
        slider.setProgress(10);
        // 10 dp at 420dpi is 10 × 2.625 = 26.25 px.
        assertEquals(10 * 2.625f, layer.getStrokeWidthPx(), 0.01f);
        // A second tap on the size button closes its popup.
        tap(toolbar.getChildAt(9));
        assertNull(o.popupLayout);

        // Undo removes only the last stroke (2 → 1), and clear removes the rest.
        tap(toolbar.getChildAt(10));
        assertEquals(1, layer.strokes.size());
        tap(toolbar.getChildAt(11));
        assertEquals(0, layer.strokes.size());
        drag(layer, 10, 10, 60, 80);
        // Done clears what was drawn, closes the toolbar and makes the layer pass touches through
        // again.
        tap(toolbar.getChildAt(12));
        assertEquals(0, layer.strokes.size());
        assertFalse(windows().contains(toolbar));
        assertNotEquals(0, flags(layer) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void screenshotSavesTheRecordedFrameAndTellsTheUi() {
        ScreenRecordService service = start("countdown", 0, "clean", true);
        idleFor(200);
        RecordingOverlay o = service.overlay;
        FrameRenderer renderer = service.recorder.glSurface;
        // Index 2 is the screenshot button; the bar turns INVISIBLE so that it stays out of the
        // captured frame.
        tap((View) o.touchViews.get(2));
        assertEquals(View.INVISIBLE, o.controlBar.getVisibility());
        idleFor(150);
        // The screen draws a frame into the virtual display.
        Surface screen = service.recorder.virtualDisplay.getSurface();
        // Posting an empty canvas to the virtual display's surface gives the renderer a frame to
        // capture.
        screen.unlockCanvasAndPost(screen.lockCanvas(null));
        idleGl(renderer);
        idle();

        Map shot = last();
        assertEquals("screenshot", shot.get("type"));
        File file = new File((String) shot.get("path"));
        // Screenshots go to projectDir/screenshots, and the event carries the file's path.
        assertEquals(new File(projectDir, "screenshots"), file.getParentFile());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        assertEquals(320, bitmap.getWidth());
        assertEquals(464, bitmap.getHeight());
        assertEquals(View.VISIBLE, o.controlBar.getVisibility());
        // A fade on the renderer is still running after the capture.
        assertTrue(renderer.fadeEndTime > SystemClock.uptimeMillis());
    }

    @Test
    public void cameraBubbleShowsFlipsResizesPinchesDragsGoesFullscreenAndCloses() {
        // With CAMERA granted before start, the bar gains a fifth touch view and the bubble opens
        // on the front lens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScreenRecordService service = start("countdown", 0, "camera", true);
        idleFor(200);
        RecordingOverlay o = service.overlay;
        FrameLayout bubble = o.previewContainer;
        assertTrue(windows().contains(bubble));
        assertEquals(5, o.touchViews.size());
        CameraDevice camera = SessionHolder.instance.provider;
        assertEquals(RecordingMode.FRONT, camera.lens);
        assertNotNull(service.preview.surface);

        // Corner buttons: flip, close, fullscreen, resize.
        bubble.getChildAt(1).performClick();
        idle();
        assertEquals(RecordingMode.BACK, camera.lens);

        int size = o.cameraSize;
        // A drag of (60, 30) on the handle grows cameraSize by 60.
        drag(o.resizeHandle, 0, 0, 60, 30);
        assertEquals(size + 60, o.cameraSize);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        // The window is the camera size plus twice dp(32)/3 in integer division; if dp(32) is 32
        // px, that adds 2 × 10 = 20 px.
        assertEquals(o.cameraSize + 2 * (o.dp(32) / 3), params.width);

        size = o.cameraSize;
        touch(service.preview, MotionEvent.ACTION_DOWN, 100, 200);
        // Pointer index 1 goes down at span 200 and spreads in 40 px steps to 400 before lifting,
        // so the bubble must grow.
        pinch(service.preview, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200);
        for (int span = 240; span <= 400; span += 40) pinch(service.preview, MotionEvent.ACTION_MOVE, span);
        pinch(service.preview, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400);
        touch(service.preview, MotionEvent.ACTION_UP, 100, 200);
        assertTrue(o.cameraSize > size);

        int x = params.x;
        int y = params.y;
        // params is the same object the overlay updates, so a drag of (80, 60) shows up in it
        // directly.
        drag(service.preview, 50, 50, 130, 110);
        assertEquals(x + 80, params.x);
        assertEquals(y + 60, params.y);

        // A double tap goes fullscreen, the fullscreen button comes back.
        tap(service.preview);
        tap(service.preview);
        assertTrue(o.fullscreen);
        // -1 is MATCH_PARENT: in fullscreen the bubble fills the width and hides its resize
        // handle.
        assertEquals(-1, params.width);
        assertEquals(View.GONE, o.resizeHandle.getVisibility());
        bubble.getChildAt(3).performClick();
        assertFalse(o.fullscreen);
        // Leaving fullscreen puts the bubble back where it was before.
        assertEquals(x + 80, params.x);

        bubble.getChildAt(2).performClick();
        assertFalse(windows().contains(bubble));
        // Closing unbinds the camera (lens null) and drops the service's preview.
        assertNull(camera.lens);
        assertNull(service.preview);
        tap(o.cameraButton);
        idle();
        assertTrue(windows().contains(o.previewContainer));
        // Reopening from the camera button keeps the last lens, BACK.
        assertEquals(RecordingMode.BACK, camera.lens);
    }

    @Test
    public void cleanModePutsTheDrawingAndTheCameraIntoTheRecordedFrames() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScreenRecordService service = start("countdown", 0, "clean", true, "camera", true);
        idleFor(200);
        RecordingOverlay o = service.overlay;
        FrameRenderer renderer = service.recorder.glSurface;
        idleGl(renderer);

        // The camera's frames go to the renderer, placed where the bubble's preview is.
        ImageAnalysisHolder analysis = (ImageAnalysisHolder) SessionHolder.instance.provider.useCases.get(1);
        assertTrue(analysis.analyzer instanceof AnalyzerCallback);
        int[] at = new int[2];
        o.previewFrame.getLocationOnScreen(at);
        KeyValue screen = VideoCodecUtils.getScreenSize(app);
        float w = ((Number) screen.first).floatValue();
        // frameRect is normalised to the screen: left is the preview's screen x divided by the
        // screen width.
        assertEquals(at[0] / w, renderer.frameRect.left, 1e-4f);
        assertEquals((at[0] + o.previewFrame.getWidth()) / w, renderer.frameRect.right, 1e-4f);
        assertTrue(renderer.frameRounded);
        o.previewContainer.getChildAt(3).performClick();
        idleGl(renderer);
        // Going fullscreen turns off the rounded corners on the camera frame.
        assertFalse(renderer.frameRounded);

        tap(o.penButton);
        drag(o.drawView, 10, 10, 60, 80);
        idleGl(renderer);
        // A stroke in clean mode is uploaded as an overlay texture and blended into the recorded
        // frames.
        assertTrue(renderer.hasOverlay);
        assertNotEquals(0, renderer.overlayTexture);
        assertEquals(320, service.lastFrame.getWidth());
        assertEquals(464, service.lastFrame.getHeight());
        tap(o.popupPanel.getChildAt(12));
        idleGl(renderer);
        // Done clears the drawing, so the renderer drops its overlay.
        assertFalse(renderer.hasOverlay);

        o.previewContainer.getChildAt(2).performClick();
        // Closing the bubble removes the camera frame from the renderer.
        assertNull(renderer.frameRect);
    }
}
