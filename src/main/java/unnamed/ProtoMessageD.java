/*
 * A message type with one list field, registered with its default instance when the class loads.
 * dynamicMethod returns byte 1 for what 1. For 3 it returns a schema info whose array ends with
 * the ProtoFieldD class. 4 gives a new message, 5 a builder, 6 the default instance and any other
 * value null.
 */
package unnamed;

public final class ProtoMessageD extends ProtoMessageBase {
    private static final ProtoMessageD DEFAULT_INSTANCE;
    private ProtoList zbd;
    static {
        ProtoMessageD defaultInstance = new ProtoMessageD();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ProtoMessageD.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int what, ProtoMessageBase message) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", ProtoFieldD.class });
            case 3:
                return new ProtoMessageD();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public ProtoMessageD() {
        // Starts as the shared empty list, like the default instance.
        this.zbd = ProtoListImpl.EMPTY;
    }

}
