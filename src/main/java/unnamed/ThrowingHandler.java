package unnamed;

/**
 * Every call to encode throws, and nothing is stored.
 */
public final class ThrowingHandler implements ObjectEncoder {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Descriptors.register(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, new IntHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public void encode(Object value, Object context) {
        // Always throws the failure built from value. context is ignored.
        throw RuntimeHelpers.toThrowable(value);
    }
}
