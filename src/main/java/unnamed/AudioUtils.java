package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;

/** The microphone the user picked, and the Bluetooth route opened for it. */
public final class AudioUtils {
    /** Device id chosen with setMicrophone or start; null for the default microphone. */
    public static volatile Integer selectedMic;
    /** Set while a Bluetooth microphone route is open; teardown closes it. */
    public static volatile boolean focused;

    private AudioUtils() {
    }

    /** Points the record at the selected input device and opens its Bluetooth route if needed. */
    public static void configure(Context context, AudioRecord record) {
        Integer id = selectedMic;
        if (id == null) return;
        AudioManager audio = context.getSystemService(AudioManager.class);
        for (AudioDeviceInfo device : audio.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
            if (device.getId() != id) continue;
            record.setPreferredDevice(device);
            int type = device.getType();
            if (type != AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    && !(Build.VERSION.SDK_INT >= 31 && type == AudioDeviceInfo.TYPE_BLE_HEADSET)) {
                return;
            }
            try {
                if (Build.VERSION.SDK_INT >= 31) {
                    for (AudioDeviceInfo out : audio.getAvailableCommunicationDevices()) {
                        if (out.getType() == type && out.getAddress().equals(device.getAddress())) {
                            focused = audio.setCommunicationDevice(out);
                            break;
                        }
                    }
                } else {
                    audio.startBluetoothSco();
                    audio.setBluetoothScoOn(true);
                    focused = true;
                }
            } catch (Throwable ignored) {
            }
            return;
        }
    }
}
