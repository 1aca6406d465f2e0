package unnamed;

public final class FailOnCall implements BiAction {
   public static final FailOnCall INSTANCE = new FailOnCall();
   
   static {
      Descriptors.register(Descriptors.wrap(SerializedType.class, Descriptors.withTag(Descriptors.wrap(SerializedType.class, new IntHolder(1)), 2)));
   }
   
   @Override
   public final void accept(Object arg1, Object arg2) {
      // Always throws, built from the first argument. The second is ignored.
      throw RuntimeHelpers.toThrowable(arg1);
   }
}
