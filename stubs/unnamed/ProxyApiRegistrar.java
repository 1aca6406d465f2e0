// Stand-in for the camera plugin's pigeon proxy-API registrar: instance manager, messenger and codec.
package unnamed;

public class ProxyApiRegistrar {
    public final InstanceRegistry instanceManager = new InstanceRegistry();
    public boolean ignoreCallsToDart;
    public BinaryMessenger messenger;
    public final ApiCodec codec = new ApiCodec();

    public ApiCodec getCodec() {
        return codec;
    }
}
