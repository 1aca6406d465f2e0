/*
 * Defines a message type with one default instance, created and registered with the base class
 * when the class loads. dynamicMethod answers numbered requests. A what of 1 gives byte 1, and 3
 * gives a schema info built on the default instance. 4 gives a new empty message, 5 a builder and
 * 6 the default instance. Any other value gives null.
 */
package unnamed;

public final class ProtoMessageA extends ProtoMessageBase {
    private static final ProtoMessageA DEFAULT_INSTANCE;
    private int zbd;
    private Object zbe;

    static {
        ProtoMessageA defaultInstance = new ProtoMessageA();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ProtoMessageA.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int what, ProtoMessageBase message) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema array names two field classes after its strings.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", ProtoFieldA.class, ProtoFieldB.class });
            case 3:
                return new ProtoMessageA();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public ProtoMessageA() {
        this.zbd = 0;
    }

}
