package unnamed;

public final class FailOnCall implements BiAction {
   public static final FailOnCall INSTANCE = new FailOnCall();
   
   static {
      Descriptors.check(Descriptors.of(SerializedType.class, Descriptors.at(Descriptors.of(SerializedType.class, new DescriptorTag(1)), 2)));
   }
   
   @Override
   public final void accept(Object arg1, Object arg2) {
      // Always throws, built from the first argument. The second is ignored.
      throw AccessibilityChecks.fail(arg1);
   }
}
