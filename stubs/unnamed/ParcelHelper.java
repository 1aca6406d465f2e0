// Stand-in for Play services' parcel helper class (its class-initialisation marker).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers. */
public final class ParcelHelper {
    /** Read by callers only to make sure the class is initialised. */
    public static final int MARKER = 0;

    private ParcelHelper() {
    }

    /** Writes 0 for null, else 1 and the parcelable. */
    public static void writeParcelable(Parcel parcel, Object value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            ((Parcelable) value).writeToParcel(parcel, 0);
        }
    }
}
