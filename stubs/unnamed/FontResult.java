// Stand-in for the fonts library's font info: the provider's result code and the font file.
package unnamed;

import android.net.Uri;

public class FontResult {
    public final int statusCode;
    public final Uri fileUri;

    public FontResult(int statusCode, Uri fileUri) {
        this.statusCode = statusCode;
        this.fileUri = fileUri;
    }
}
