/*
 * Singleton encoder that registers a nested descriptor chain when the class loads. encode never
 * writes output; it always throws whatever is built from its value.
 */
package unnamed;

public final class ProtocolRegistrar implements ObjectEncoder {
    public static final ProtocolRegistrar INSTANCE = new ProtocolRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        throw RuntimeHelpers.toThrowable(value);
    }

    static {
        // The innermost holder is 1, and each outer wrap adds a tag in turn, from 2 through 6.
        Descriptors.register(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, new IntHolder(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
