// Stand-in for a bundled library's converter from a session request to the value its callback receives.
package unnamed;

public class ResultConverter {
    public static Object convert(MediaSessionRequest request) {
        return request.value;
    }
}
