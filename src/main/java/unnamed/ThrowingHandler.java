package unnamed;

/**
 * Every call to accept throws, and nothing is stored.
 */
public final class ThrowingHandler implements BiAction {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Class<SerializedType> first = SerializedType.class;
        Class<SerializedType> second = SerializedType.class;
        Class<SerializedType> third = SerializedType.class;
        Descriptors.register(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(third, Descriptors.withTag(Descriptors.wrap(second, Descriptors.withTag(Descriptors.wrap(first, new IntHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public void accept(Object property, Object v) {
        // Always throws the failure built from property. v is ignored.
        throw RuntimeHelpers.toThrowable(property);
    }
}
