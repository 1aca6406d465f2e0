// Stand-in for the protobuf-lite runtime's GeneratedMessageLite: default instances by class and each message's dynamic method.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessageBase {
    private static final Map DEFAULT_INSTANCES = new ConcurrentHashMap();

    public static void registerDefaultInstance(Class type, ProtoMessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** Method 4 makes a new instance, 5 a builder, 6 gives the default instance. */
    public abstract Object dynamicMethod(int method, ProtoMessageBase argument);
}
