// Stand-in for the camera library's dual surface processor: its GL renderer setup and whether it was released.
package unnamed;

public class OptionsHolderStub {
    public SessionController.RequestHandler requestHandler;
    public boolean closed;
}
