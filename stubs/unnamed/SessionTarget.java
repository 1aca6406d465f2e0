// Stand-in for the media player's stream-volume lambda: the player it changes.
package unnamed;

public class SessionTarget {
    public OwnerContext owner;
}
