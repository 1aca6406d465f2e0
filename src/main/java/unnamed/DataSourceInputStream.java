/*
 * Lets a DataSource be read as an InputStream. The source is opened with the stored spec on the
 * first read, and close releases it at most once.
 */
package unnamed;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class DataSourceInputStream extends InputStream {
    public final DataSource source;
    public final DataSpec dataSpec;
    public boolean started = false;
    public boolean closed = false;
    public final byte[] singleByte;

    public DataSourceInputStream(DataSource source, DataSpec dataSpec) {
        this.source = source;
        this.dataSpec = dataSpec;
        this.singleByte = new byte[1];
    }

    @Override
    public final void close() throws FileSourceException, AssetSourceException, ResourceSourceException, ContentSourceException, HttpDataSourceException {
        if (!this.closed) {
            this.source.close();
            this.closed = true;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws UnsupportedEncodingException, DataSourceException, SourceReadException {
        // Any read after close fails this state check.
        Preconditions.checkState(!this.closed);
        boolean started = this.started;
        DataSource source = this.source;
        // Opening happens only on the first read; later reads continue from the source's current
        // position.
        if (!started) {
            source.open(this.dataSpec);
            this.started = true;
        }
        // A -1 from the source marks the end of input and is passed through unchanged.
        int read = source.read(buffer, offset, length);
        if (read != -1) return read;
        return -1;
    }

    @Override
    public final int read(byte[] buffer) throws UnsupportedEncodingException, DataSourceException, SourceReadException {
        // Reads as much as the whole array can hold, starting at offset 0.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read() throws UnsupportedEncodingException, DataSourceException, SourceReadException {
        byte[] singleByte = this.singleByte;
        if (read(singleByte, 0, singleByte.length) != -1) {
            byte result = singleByte[0];
            // Masking with 255 maps the byte to 0..255, so it can't be confused with -1; for
            // example, the byte 0xFF returns 255.
            return result & 255;
        }
        return -1;
    }
}
