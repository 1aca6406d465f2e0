// Stand-in for the media player's shared tag string.
package unnamed;

public class SharedStrings {
    public static final String text = "StateQueue";
}
