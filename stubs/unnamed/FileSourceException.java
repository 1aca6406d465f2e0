// Stand-in for the video player library's file data source failure.
package unnamed;

import java.io.IOException;

public class FileSourceException extends IOException {
}
