/*
 * Holds four static int arrays of identifiers for other code to read; final fixes only each array
 * reference, and some values, such as 2130968749, appear in two arrays.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] attrIdsFirst = new int[]{16843173, 16843551, 16844359, 2130968623, 2130968778};
    public static final int[] attrIdsSecond = new int[]{2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750};
    public static final int[] attrIdsThird = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968741, 2130968751, 2130968752, 2130968753, 2130968979};
    public static final int[] attrIdsFourth = new int[]{2130968749, 2130968750, 2130968752};
}
