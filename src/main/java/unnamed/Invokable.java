package unnamed;

/** A {@link Completion} under the name its implementers use. */
public interface Invokable extends Completion {
}
