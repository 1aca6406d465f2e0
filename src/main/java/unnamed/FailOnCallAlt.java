package unnamed;

public final class FailOnCallAlt implements BiAction {
   public static final FailOnCallAlt INSTANCE = new FailOnCallAlt();
   
   static {
      Descriptors.check(Descriptors.of(SerializedType.class, Descriptors.at(Descriptors.of(SerializedType.class, new DescriptorTag(1)), 2)));
   }
   
   @Override
   public final void accept(Object arg1, Object arg2) {
      // Same as FailOnCall: every call throws, built only from the first argument.
      throw AccessibilityChecks.fail(arg1);
   }
}
