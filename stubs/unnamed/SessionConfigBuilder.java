// Stand-in for the camera library's SessionConfig.Builder: a use case's config and the stream it is built for.
package unnamed;

public final class SessionConfigBuilder {
    public final Object config;
    public final Object stream;

    public SessionConfigBuilder(Object config, Object stream) {
        this.config = config;
        this.stream = stream;
    }

    /** The session config: the config paired with its stream. */
    public Object build() {
        return new KeyValue(config, stream);
    }
}
