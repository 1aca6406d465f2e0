// Stand-in for the camera library's image proxy.
package unnamed;

public class Image2 {
}
