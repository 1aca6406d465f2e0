/*
 * A single shared array of eleven fixed integer ids kept in a set order.
 */
package unnamed;

public abstract class StyleableIds {
   public static final int[] ids = {
      16842948,
      16842993,
      2130968732,
      2130968733,
      2130968734,
      2130968735,
      2130968736,
      2130968781,
      2130968880,
      2130968903,
      2130968916,
   };
}
