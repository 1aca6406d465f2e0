// Stand-in for the video player library's HTTP failure when cleartext traffic is not permitted.
package unnamed;

import java.io.IOException;

public final class CleartextNotPermittedException extends HttpDataSourceException {
    public CleartextNotPermittedException(String message, IOException cause, int reason) {
        super(message, cause, reason);
    }
}
