/*
 * An ObjectEncoder singleton whose encode never returns: it throws the throwable RuntimeHelpers
 * builds from the value. Loading the class registers a Protobuf descriptor.
 */
package unnamed;

public final class FailOnCall implements ObjectEncoder {
   public static final FailOnCall INSTANCE = new FailOnCall();
   
   static {
      Descriptors.register(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, new IntHolder(1)), 2)));
   }
   
   @Override
   public final void encode(Object value, Object context) {
      throw RuntimeHelpers.toThrowable(value);
   }
}
