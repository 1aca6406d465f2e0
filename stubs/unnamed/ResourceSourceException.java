// Stand-in for the video player library's resource data source failure.
package unnamed;

import java.io.IOException;

public class ResourceSourceException extends IOException {
}
