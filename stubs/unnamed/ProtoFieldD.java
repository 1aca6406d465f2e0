// Stand-in for a protobuf message type named in a message's schema.
package unnamed;

public final class ProtoFieldD {
}
