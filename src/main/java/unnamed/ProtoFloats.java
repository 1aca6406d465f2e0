/*
 * Message type holding five floats and an int, whose default instance is built and registered with
 * ProtoMessageBase once, when the class loads. dynamicMethod answers numbered requests with that
 * instance, a new instance, a builder or message info.
 */
package unnamed;

public final class ProtoFloats extends ProtoMessageBase {
    private static final ProtoFloats DEFAULT_INSTANCE;

    static {
        ProtoFloats defaultInstance = new ProtoFloats();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoFloats.class, defaultInstance);
    }

    private int flagsCount;
    private float x;
    private float y;
    private float width;
    private float height;
    private float scale;

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase receiver) {
        // The switch is shifted by one. Method 1 yields byte 1, method 3 info, 4 a new message, 5
        // a builder, 6 the default; method 2 and any other value yield null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ProtoFloats();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
