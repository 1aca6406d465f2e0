// Stand-in for the video player library's DataSourceException: an I/O failure with its reason code.
package unnamed;

import java.io.IOException;

public class DataSourceException extends IOException {
    public final int reason;

    public DataSourceException(String message, IOException cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }

    public DataSourceException(IOException cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public DataSourceException(int reason, String message) {
        super(message);
        this.reason = reason;
    }

    public DataSourceException(int reason) {
        this.reason = reason;
    }
}
