/*
 * Four aspect-ratio constants, each with a fixed integer code from 0 to 3, plus one shared
 * EnumLookup.
 */
package unnamed;

public enum AspectRatio {
   RATIO16TO9(0),
   RATIO4TO3(1),
   RATIO_DEFAULT(2),
   UNKNOWN(3);

   static {
      LOOKUP = new EnumLookup(6);
   }

   AspectRatio(int code) {
      this.code = code;
   }

   public final int code;

   public static final EnumLookup LOOKUP;
}
