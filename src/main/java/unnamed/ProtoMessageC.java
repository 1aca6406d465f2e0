/*
 * A message type holding a single list field that starts as the shared empty list. dynamicMethod
 * gives byte 1 for what 1, a one-string schema info for 3, a new message for 4, a builder for 5
 * and the default instance for 6. Other values give null.
 */
package unnamed;

public final class ProtoMessageC extends ProtoMessageBase {
    private static final ProtoMessageC DEFAULT_INSTANCE;
    private ProtoList zbd;
    static {
        ProtoMessageC defaultInstance = new ProtoMessageC();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ProtoMessageC.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int what, ProtoMessageBase message) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "" });
            case 3:
                return new ProtoMessageC();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public ProtoMessageC() {
        // Every new instance starts from the same empty list object rather than allocating its
        // own.
        zbd = ProtoListImpl.EMPTY;
    }

}
