// Stand-in for the video player library's DataSource: reads the data a DataSpec names.
package unnamed;

public interface DataSource {
    long open(DataSpec dataSpec) throws DataSourceException;

    /** The number of bytes read, or -1 at the end of the data. */
    int read(byte[] buffer, int offset, int length) throws DataSourceException;

    void close() throws HttpDataSourceException;
}
