/*
 * Watches a content URI and reacts to each change. On every change it recomputes audio
 * capabilities from the owning monitor's context, attributes and routed device, then passes the
 * result back to that monitor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Handler;

public final class AudioDeviceObserver extends ContentObserver {

    public final ContentResolver resolver;
    public final AudioCapabilitiesMonitor owner;
    public final Uri settingUri;

    public AudioDeviceObserver(AudioCapabilitiesMonitor owner, Handler handler, ContentResolver contentResolver, Uri uri) {
        super(handler);
        this.owner = owner;
        this.resolver = contentResolver;
        this.settingUri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        AudioCapabilitiesMonitor owner = this.owner;
        // The selfChange flag is ignored, so every notification triggers a full re-resolve,
        // whichever process made the change.
        owner.onCapabilitiesChanged(AudioCapabilitiesResolver.resolve((Context) owner.context, (AudioAttributesHolder) owner.attributes, (AudioDeviceInfo) owner.routedDevice));
    }

}
