// Stand-in for the emoji library's metadata repository: the emoji typeface and its metadata table.
package unnamed;

import android.graphics.Typeface;

public class MetadataRepository {
    public final Typeface typeface;
    public final Object metadata;

    public MetadataRepository(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
