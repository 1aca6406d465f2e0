package unnamed;

/** A consumer that throws an exception. */
public final class ThrowingConsumer implements BiAction {

  public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

  @Override
  public final void accept(Object t, Object obj) {
    // accept never returns normally; it always throws the throwable built from t.
    throw RuntimeHelpers.toThrowable(t);
  }
  static {
    Class<SerializedType> serializedType = SerializedType.class;
    Descriptors.register(Descriptors.wrap(serializedType, Descriptors.withTag(Descriptors.wrap(serializedType, Descriptors.withTag(Descriptors.wrap(serializedType, new IntHolder(1)), 2)), 3)));
  }
}
