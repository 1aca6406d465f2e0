// Stand-in for the video player library's asset data source failure.
package unnamed;

import java.io.IOException;

public class AssetSourceException extends IOException {
}
