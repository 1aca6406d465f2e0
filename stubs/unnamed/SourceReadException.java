// Stand-in for the video player library's data source read failure.
package unnamed;

import java.io.IOException;

public class SourceReadException extends IOException {
}
