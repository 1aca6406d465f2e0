/*
 * An encoder whose encode never returns normally: it converts the value into a throwable and
 * throws it.
 */
package unnamed;

public final class RethrowingHandler implements ObjectEncoder {

    public static final RethrowingHandler INSTANCE = new RethrowingHandler();

    static {
        // Runs once when the class loads, after INSTANCE exists, and registers one descriptor
        // built from seven nested Protobuf wrappers.
        Descriptors.register(Descriptors.wrap(Protobuf.class,
                Descriptors.withTag(Descriptors.wrap(Protobuf.class,
                Descriptors.withTag(Descriptors.wrap(Protobuf.class,
                Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, new IntHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    public RethrowingHandler() {}

    @Override
    public final void encode(Object value, Object context) {
        throw RuntimeHelpers.toThrowable(value);
    }
}
