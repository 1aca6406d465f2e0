package unnamed;

public final class FailOnCallAlt implements BiAction {
   public static final FailOnCallAlt INSTANCE = new FailOnCallAlt();
   
   static {
      Descriptors.register(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(SerializedType.class, new IntHolder(1)), 2)));
   }
   
   @Override
   public final void accept(Object arg1, Object arg2) {
      // Same as FailOnCall: every call throws, built only from the first argument.
      throw RuntimeHelpers.toThrowable(arg1);
   }
}
