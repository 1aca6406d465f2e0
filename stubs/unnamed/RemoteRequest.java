// Stand-in for a Play services request parcelable (no fields of its own here).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
