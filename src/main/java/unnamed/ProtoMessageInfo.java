/*
 * Keeps a message's default instance, info string and object table, and decodes a flags int from
 * the start of the info string. syntax() maps those flags to 1, 2 or 3.
 */
package unnamed;

public final class ProtoMessageInfo {
    public final ProtoMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(ProtoMessageBase protoMessage, String str, Object[] objArr) {
        this.defaultInstance = protoMessage;
        this.info = str;
        this.objects = objArr;
        // Flags are packed in 13-bit chunks; chars at or above 0xD800 mean more chunks follow.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Example: chars 0xE001 then 0x0002 give 1 | (2 << 13) = 16385. Each continuation char
        // adds its low 13 bits at the next 13-bit position.
        int i = charAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char charAt2 = str.charAt(i2);
            if (charAt2 < 55296) {
                this.flags = i | (charAt2 << i3);
                return;
            }
            i |= (charAt2 & 8191) << i3;
            i3 += 13;
            i2 = i4;
        }
    }

    public final int syntax() {
        int i = this.flags;
        // Bit 0 set gives 1 whatever bit 2 holds; otherwise bit 2 gives 3, and neither bit gives
        // 2.
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
