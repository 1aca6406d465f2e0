/*
 * A message type with three scalar fields and a list field whose operations are dispatched through
 * dynamicMethod by integer code; a shared default instance is registered with the base class when
 * the class loads.
 */
package unnamed;

public final class ProtoMessage extends ProtoMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private int x_;
    private int y_;
    private float zoom_;
    private byte memoizedIsInitialized = 2;
    private ProtoList entries_ = ProtoListImpl.EMPTY;

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the generated-message operation code
    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase arg0) {
        // Codes are shifted down by one: code 1 returns the memoized flag, 3 message info built on
        // the default instance, 4 a new message, 5 a builder and 6 the default instance.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;

            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }

            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;

            default:
                // Code 2 and any unlisted code land here, storing 0 for a null argument and 1
                // otherwise.
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
