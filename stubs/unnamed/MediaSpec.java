// Stand-in for the video player library's DASH Representation: its base URLs and cache key.
package unnamed;

import java.util.List;

public class MediaSpec {
    public List baseUrls;
    public String customCacheKey;

    /** The cache key, or null when none is set. */
    public String cacheKey() {
        return customCacheKey;
    }
}
