// Stand-in for the camera library's video data space (colour standard, transfer and range).
package unnamed;

import android.media.MediaFormat;

public class DataSpaceValue {
    public static final DataSpaceValue UNSPECIFIED = new DataSpaceValue(0, 0, 0);
    public static final DataSpaceValue SDR_BT709 = new DataSpaceValue(MediaFormat.COLOR_STANDARD_BT709, MediaFormat.COLOR_TRANSFER_SDR_VIDEO, MediaFormat.COLOR_RANGE_LIMITED);

    public final int standard;
    public final int transfer;
    public final int range;

    public DataSpaceValue(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
