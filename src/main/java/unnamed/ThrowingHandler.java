package unnamed;

/**
 * Every call to handle throws, and nothing is stored.
 */
public final class ThrowingHandler implements BiAction {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Class<FieldTag> first = FieldTag.class;
        Class<FieldTag> second = FieldTag.class;
        Class<FieldTag> third = FieldTag.class;
        Descriptors.build(Descriptors.annotate(FieldTag.class, Descriptors.withTag(Descriptors.annotate(third, Descriptors.withTag(Descriptors.annotate(second, Descriptors.withTag(Descriptors.annotate(first, new FieldTagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public void handle(Object property, Object v) {
        // Always throws the failure built from property. v is ignored.
        throw RuntimeHelpers.failure(property);
    }
}
