package unnamed;

public final class SingleProtocolRegistrar implements BiAction {
    public static final SingleProtocolRegistrar INSTANCE = new SingleProtocolRegistrar();

    @Override
    public final void accept(Object t, Object handler) {
        // Always throws, with an error built from the first argument.
        throw RuntimeHelpers.toThrowable(t);
    }

    static {
        // Runs once, at class initialization. This is a single wrap with tag 2 around
        // IntHolder(1).
        Descriptors.register(Descriptors.wrap(
                SerializedType.class,
                Descriptors.withTag(
                        Descriptors.wrap(
                                SerializedType.class,
                                new IntHolder(1)
                        ),
                        2
                )
        ));
    }
}
