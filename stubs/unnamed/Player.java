// Stand-in for the media player interface.
package unnamed;

public interface Player {
}
