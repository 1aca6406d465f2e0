// Stand-in for the video player library's UriUtil: resolves a reference against a base URI.
package unnamed;

import android.net.Uri;

import java.net.URI;

public final class UriUtil {
    private UriUtil() {
    }

    public static Uri resolveToUri(String baseUri, String referenceUri) {
        String reference = referenceUri == null ? "" : referenceUri;
        if (baseUri == null || baseUri.isEmpty()) {
            return Uri.parse(reference);
        }
        return Uri.parse(URI.create(baseUri).resolve(reference).toString());
    }
}
