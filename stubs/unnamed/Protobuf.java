// Stand-in for the push library's protobuf field annotation type.
package unnamed;

public @interface Protobuf {
}
