// Stand-in for the core library's typeface compat entry point.
package unnamed;

public class TypefaceFactory {
    public static final TypefaceBuilder IMPL = new TypefaceBuilder();
}
