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
        TypeChains.seal(TypeChains.chain(SerializedType.class,
                TypeChains.level(TypeChains.chain(type6,
                TypeChains.level(TypeChains.chain(type5,
                TypeChains.level(TypeChains.chain(type4, TypeChains.level(TypeChains.chain(type3, TypeChains.level(TypeChains.chain(type2, TypeChains.level(TypeChains.chain(type, new ChainRoot(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    public RethrowingHandler() {}

    @Override
    public final void accept(Object throwable, Object r2) {
        throw ErrorFactory.toThrowable(throwable);
    }
}
