package unnamed;

public final class RethrowingHandler implements BiAction {

    public static final RethrowingHandler INSTANCE = new RethrowingHandler();

    static {
        Class<SerializedType> type = SerializedType.class;
        Class<SerializedType> type2 = SerializedType.class;
        Class<SerializedType> type3 = SerializedType.class;
        Class<SerializedType> type4 = SerializedType.class;
        Class<SerializedType> type5 = SerializedType.class;
        Class<SerializedType> type6 = SerializedType.class;
        Descriptors.register(Descriptors.wrap(SerializedType.class,
                Descriptors.withTag(Descriptors.wrap(type6,
                Descriptors.withTag(Descriptors.wrap(type5,
                Descriptors.withTag(Descriptors.wrap(type4, Descriptors.withTag(Descriptors.wrap(type3, Descriptors.withTag(Descriptors.wrap(type2, Descriptors.withTag(Descriptors.wrap(type, new IntHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    public RethrowingHandler() {}

    @Override
    public final void accept(Object throwable, Object r2) {
        throw RuntimeHelpers.toThrowable(throwable);
    }
}
