/*
 * A singleton ObjectEncoder that rejects every call: encode throws what RuntimeHelpers.toThrowable
 * returns for the value. Class initialisation registers a wrapped Protobuf descriptor.
 */
package unnamed;

public final class FailOnCallAlt implements ObjectEncoder {
   public static final FailOnCallAlt INSTANCE = new FailOnCallAlt();
   
   static {
      Descriptors.register(Descriptors.wrap(Protobuf.class, Descriptors.withTag(Descriptors.wrap(Protobuf.class, new IntHolder(1)), 2)));
   }
   
   @Override
   public final void encode(Object value, Object context) {
      throw RuntimeHelpers.toThrowable(value);
   }
}
