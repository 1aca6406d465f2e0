// Stand-in for Play services' identity credential request parcelable (no fields of its own here).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentityRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
