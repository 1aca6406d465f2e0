package unnamed;

/**
 * readData may throw any of the listed read, parse, write, decode, configuration or HTTP
 * exceptions.
 */
public interface SampleSink {
        boolean readData(SampleBuffer l, long j) throws DataReadException, StreamParseException, SinkWriteException, DecodeException, ConfigurationException, HttpReadException;
        void outputSample(long j, int i);
        void skipTo(long j);
    }
