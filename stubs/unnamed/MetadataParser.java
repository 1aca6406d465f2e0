// Stand-in for the emoji library's metadata reader: finds the font's "meta" table (OpenType table directory).
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public class MetadataParser {
    private static final int META_TAG = 0x6D657461;

    public static Object parse(MappedByteBuffer font) {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == META_TAG) {
                int offset = buffer.getInt(record + 8);
                int length = buffer.getInt(record + 12);
                buffer.position(offset);
                buffer.limit(offset + length);
                // Returns the raw meta table as a read-only slice; the emoji library goes on to
                // parse the emoji metadata list inside that table.
                return buffer.slice().asReadOnlyBuffer();
            }
        }
        throw new IllegalStateException("Cannot read metadata.");
    }
}
