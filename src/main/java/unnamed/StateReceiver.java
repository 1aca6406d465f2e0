package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

/** Battery watch while recording: on a nearly empty battery off the charger, the video is saved. */
public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final ScreenRecordService service;

    public StateReceiver(int kind, ScreenRecordService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0 || service.stopRequested) return;
        // At 5 % or less and not plugged in.
        if (level * 100 / scale <= 5 && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0) {
            service.showNotification(1, service.label("lowBattery", "Battery low"),
                    service.label("lowBatteryText", "The recording was stopped and saved."));
            service.stopRecording();
        }
    }
}
