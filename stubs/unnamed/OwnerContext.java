// Stand-in for the media player's background-thread state holder: its player core.
package unnamed;

public class OwnerContext {
    public Core core;

    public static class Core {
        public StateQueue stateQueue;
    }
}
