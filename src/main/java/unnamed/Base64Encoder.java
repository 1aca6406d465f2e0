/*
 * Encodes bytes as Base64 text with a 64-character alphabet and '=' padding; full three-byte
 * groups are written here, and any trailing bytes go to the inherited chunk encoder.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseBase64Encoder {

    public Base64Encoder(String namedAlphabetSpecifier, String alphabet) {
        super(new Base64Alphabet(namedAlphabetSpecifier, alphabet.toCharArray()), '=');
        if (alphabet.toCharArray().length != 64) {
            ThrowUtil.fail();
            throw null;
        }
    }

    @Override
    public final void encode(StringBuilder sb, byte[] input, int len) throws IOException {
        Preconditions.checkPositionIndexes(0, len, input.length);
        int i = 3;
        for (; i <= len; i += 3) {
            // Packs three bytes into 24 bits. For example, 0x4D 0x61 0x6E give 0x4D616E, whose
            // six-bit slices 19, 22, 5 and 46 pick the four output characters.
            int bits = (((input[i - 3] & 0xFF) << 16) | ((input[i - 2] & 0xFF) << 8) | (input[i - 1] & 0xFF));
            Base64Alphabet alphabet = this.alphabet;
            char[] encodeTable = alphabet.chars;
            char[] encodeTable2 = alphabet.chars;
            ((Appendable) sb).append(encodeTable[(bits >>> 18)]);
            ((Appendable) sb).append(encodeTable2[(bits >>> 12) & 0x3F]);
            ((Appendable) sb).append(encodeTable2[(bits >>> 6) & 0x3F]);
            ((Appendable) sb).append(encodeTable2[bits & 0x3F]);
        }
        // When the loop ends, i is three past the last full group, so i - 3 is where the leftover
        // bytes start. With len 7 the loop stops at i = 9, leaving one byte at index 6.
        if (i - 3 < len) encodeChunkTo(sb, input, i - 3, len - (i - 3));
    }
}
