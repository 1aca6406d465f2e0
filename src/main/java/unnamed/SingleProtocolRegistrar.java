/*
 * Singleton encoder that registers one descriptor when the class loads: holder 1, wrapped and
 * tagged 2. encode always throws whatever is built from its value and writes nothing.
 */
package unnamed;

public final class SingleProtocolRegistrar implements ObjectEncoder {
    public static final SingleProtocolRegistrar INSTANCE = new SingleProtocolRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        throw RuntimeHelpers.toThrowable(value);
    }

    static {
        Descriptors.register(Descriptors.wrap(
                Protobuf.class,
                Descriptors.withTag(
                        Descriptors.wrap(
                                Protobuf.class,
                                new IntHolder(1)
                        ),
                        2
                )
        ));
    }
}
