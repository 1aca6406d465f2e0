package unnamed;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** Told by the cover window which app it hid; the app is listed once in hiddenApps. */
public final class OverlayListener {
    public final ScreenRecordService service;
    public final int kind;

    public OverlayListener(ScreenRecordService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    public void onCovered(String packageName) {
        if (!service.hiddenApps.contains(packageName)) {
            service.hiddenApps.add(packageName);
        }
    }
}
