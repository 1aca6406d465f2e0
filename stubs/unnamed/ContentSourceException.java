// Stand-in for the video player library's content data source failure.
package unnamed;

import java.io.IOException;

public class ContentSourceException extends IOException {
}
