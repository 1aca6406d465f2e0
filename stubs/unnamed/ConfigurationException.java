// Stand-in for the video player library's configuration failure.
package unnamed;

public class ConfigurationException extends Exception {
}
