/*
 * Builds a data request for one segment. Its uri is the segment reference resolved against the
 * given base URL. It carries the segment's start and length, the caller's flags and an empty
 * header map. The cache key comes from the media spec or is derived from its first base URL.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public abstract class MediaRequestFactory {
    public static DataSpec createRequest(MediaSpec mediaSpec, String baseUrl, RequestInfo variantInfo, int dataSpecFlags) {
        Map emptyMap = Collections.EMPTY_MAP;
        Uri uri = UriUtil.resolveToUri(baseUrl, variantInfo.referenceUri);
        long start = variantInfo.start;
        long length = variantInfo.length;
        String cacheKey = mediaSpec.cacheKey();
        // When no cache key is set, baseUrls must be non-empty, because the fallback reads entry
        // 0.
        if (cacheKey == null) {
            // Fall back to the first base URL when no explicit cache key is set
            cacheKey = UriUtil.resolveToUri(((BaseUrlEntry) mediaSpec.baseUrls.get(0)).url, variantInfo.referenceUri).toString();
        }
        // Runs after the cache key is computed, so a failure in the fallback surfaces before this
        // check.
        Preconditions.checkStateNotNull(uri, "The uri must be set.");
        return new DataSpec(uri, 1, null, emptyMap, start, length, cacheKey, dataSpecFlags);
    }
}
