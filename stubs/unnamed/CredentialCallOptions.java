// Stand-in for Play services' identity credentials call options parcelable.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialCallOptions implements Parcelable {
    public final int first;
    public final int second;
    public final int third;
    public final boolean flag;

    public CredentialCallOptions(int first, int second, int third, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
        dest.writeInt(third);
        dest.writeInt(flag ? 1 : 0);
    }
}
