// Stand-in for Guava's standard BaseEncoding: encodes bytes with an alphabet, padding the last group.
package unnamed;

import java.io.IOException;

public abstract class BaseBase64Encoder {
    public final Base64Alphabet alphabet;
    public final char paddingChar;

    public BaseBase64Encoder(Base64Alphabet alphabet, char paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /** Appends the encoding of the first len bytes. */
    public abstract void encode(StringBuilder sb, byte[] bytes, int len) throws IOException;

    /** Encodes 1 to 3 bytes as 4 characters, with padding for each byte missing. */
    public void encodeChunkTo(StringBuilder sb, byte[] bytes, int off, int len) throws IOException {
        int bits = 0;
        for (int i = 0; i < 3; i++) {
            bits = (bits << 8) | (i < len ? bytes[off + i] & 0xFF : 0);
        }
        for (int c = 0; c < 4; c++) {
            sb.append(c <= len ? alphabet.chars[(bits >>> (18 - 6 * c)) & 0x3F] : paddingChar);
        }
    }
}
