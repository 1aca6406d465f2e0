// Stand-in for the push-messaging library's received message: its data bundle.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public class MessagingMessage {
    public Bundle bundle = new Bundle();

    /** The notification part, or null for a data-only message. */
    public Object getNotification() {
        return bundle.get("notification");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(bundle);
    }
}
