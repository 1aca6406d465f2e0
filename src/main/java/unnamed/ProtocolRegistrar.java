package unnamed;

public final class ProtocolRegistrar implements BiAction {
    public static final ProtocolRegistrar INSTANCE = new ProtocolRegistrar();

    @Override
    public final void accept(Object obj, Object obj2) {
        // Always throws, with an error built from the first argument.
        throw RuntimeHelpers.toThrowable(obj);
    }

    static {
        // Runs once, when the class is initialized. Wraps IntHolder(1) six times, adding tags 2 to
        // 6 from the inside out.
        Descriptors.register(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(SerializedType.class, new IntHolder(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
