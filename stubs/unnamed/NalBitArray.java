// Stand-in for the video player library's ParsableNalUnitBitArray: a bit reader over part of a NAL unit buffer.
package unnamed;

public class NalBitArray {
    public byte[] data;
    public int byteOffset;
    public int byteLimit;

    public NalBitArray(byte[] data, int offset, int limit) {
        this.data = data;
        this.byteOffset = offset;
        this.byteLimit = limit;
    }
}
