/*
 * Reads sample data into a buffer at a position, outputs samples with timing flags, and skips to a
 * position.
 */
package unnamed;

public interface SampleSink {
        boolean readData(SampleBuffer buffer, long positionUs) throws DataReadException, StreamParseException, SinkWriteException, DecodeException, ConfigurationException, HttpReadException;
        void outputSample(long timeUs, int flags);
        void skipTo(long positionUs);
    }
