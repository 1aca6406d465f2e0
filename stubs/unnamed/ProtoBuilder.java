// Stand-in for the protobuf-lite runtime's message builder: works on a new instance made by the default instance.
package unnamed;

public class ProtoBuilder {
    public final ProtoMessageBase defaultInstance;
    public final Object instance;

    public ProtoBuilder(ProtoMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.dynamicMethod(4, null);
    }
}
