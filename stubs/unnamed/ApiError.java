// Stand-in for the pigeon FlutterError: an error code, message and details for the UI side.
package unnamed;

public class ApiError extends RuntimeException {
    public final String code;
    public final Object details;

    public ApiError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
