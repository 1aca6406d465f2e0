/*
 * An HTTP data-source failure carrying a reason code and a data type, with a factory that maps
 * IOExceptions to reason codes.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class HttpDataSourceException extends DataSourceException {
  public final int type;

  public HttpDataSourceException(String message, IOException cause, int reason) {
    // Reason 2000 is always replaced by 2001 here; the IOException constructor below does this
    // only when dataType is 1.
    super(message, cause, reason == 2000 ? 2001 : reason);
    this.type = 1;
  }

  public static HttpDataSourceException fromIOException(IOException e, int dataType) {
    String message = e.getMessage();
    int reason;
    // SocketTimeoutException is a subclass of InterruptedIOException, so it has to be tested first
    // to get 2002 instead of 1004.
    if (e instanceof SocketTimeoutException) {
      reason = 2002;
    } else if (e instanceof InterruptedIOException) {
      reason = 1004;
    } else if (message != null && StringUtils.toLowerCase(message).matches("cleartext.*not permitted.*")) {
      reason = 2007;
    } else {
      reason = 2001;
    }
    return reason == 2007? new CleartextNotPermittedException(
            "Cleartext HTTP traffic not permitted. See "
                    + "https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted",
            e, reason): new HttpDataSourceException(e, reason, dataType);
  }

  public HttpDataSourceException(IOException cause, int reason, int dataType) {
    super(cause, (reason == 2000 && dataType == 1) ? 2001 : reason);
    this.type = dataType;
  }

  public HttpDataSourceException(int reason, String message) {
    super(reason == 2000 ? 2001 : reason, message);
    this.type = 1;
  }

  public HttpDataSourceException() {
    // The no-argument form always uses reason 2008 and type 1.
    super(2008);
    this.type = 1;
  }

}
