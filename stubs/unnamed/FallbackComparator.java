// Stand-in for Guava's pure-Java lexicographic comparator of byte arrays (bytes unsigned).
package unnamed;

import java.util.Comparator;

public enum FallbackComparator implements Comparator<byte[]> {
    INSTANCE;

    @Override
    public int compare(byte[] left, byte[] right) {
        int common = Math.min(left.length, right.length);
        for (int i = 0; i < common; i++) {
            int difference = (left[i] & 0xFF) - (right[i] & 0xFF);
            if (difference != 0) {
                return difference;
            }
        }
        return left.length - right.length;
    }
}
