// Stand-in for Guava's BaseEncoding alphabet: a name and its characters.
package unnamed;

public final class Base64Alphabet {
    public final String name;
    public final char[] chars;

    public Base64Alphabet(String name, char[] chars) {
        this.name = name;
        this.chars = chars;
    }
}
