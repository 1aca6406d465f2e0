// Stand-in for the core library's typeface builder: a typeface from a provider's font file.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

public class TypefaceBuilder {
    /** Null when the font file cannot be opened or read. */
    public Typeface createTypeface(Context context, FontResult[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].fileUri, "r")) {
            if (fd == null) {
                return null;
            }
            Typeface typeface = new Typeface.Builder(fd.getFileDescriptor()).build();
            return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
        } catch (Exception e) {
            return null;
        }
    }
}
