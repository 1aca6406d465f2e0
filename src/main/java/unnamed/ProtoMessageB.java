/*
 * Same request dispatch as its sibling message types, with an extra float field. A what of 1 gives
 * byte 1, 3 a schema info of three strings with no class references, 4 a fresh message, 5 a
 * builder and 6 the shared default instance registered at class load.
 */
package unnamed;

/**
 * zbd starts at 0, and zbe at null until set.
 */
public final class ProtoMessageB extends ProtoMessageBase {
    private static final ProtoMessageB DEFAULT_INSTANCE;
    private int zbd;
    private Object zbe;
    private float zbf;
    static {
        ProtoMessageB defaultInstance = new ProtoMessageB();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens once, during class initialization, before any request can reach
        // dynamicMethod.
        registerDefaultInstance(ProtoMessageB.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int what, ProtoMessageBase message) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            case 3:
                return new ProtoMessageB();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public ProtoMessageB() {
        // zbf keeps its default 0.0f and zbe stays null.
        this.zbd = 0;
    }

}
