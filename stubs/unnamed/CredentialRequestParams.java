// Stand-in for Play services' identity credentials request parameters parcelable.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialRequestParams implements Parcelable {
    public final CredentialCallOptions options;
    public boolean enabled;

    public CredentialRequestParams(CredentialCallOptions options, boolean enabled) {
        this.options = options;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        options.writeToParcel(dest, flags);
        dest.writeInt(enabled ? 1 : 0);
    }
}
