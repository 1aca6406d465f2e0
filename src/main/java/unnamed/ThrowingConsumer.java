package unnamed;

/** A consumer that throws an exception. */
public final class ThrowingConsumer implements ObjectEncoder {

  public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

  @Override
  public final void encode(Object value, Object context) {
    // encode never returns normally; it always throws the throwable built from value.
    throw RuntimeHelpers.toThrowable(value);
  }
  static {
    Descriptors.register(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, new IntHolder(1)), 2)), 3)));
  }
}
