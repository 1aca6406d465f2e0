// Stand-in for the video-editing library: the composition (and its builder).
package unnamed;

import java.util.List;

/** Sequences played together, with composition-wide effects. Sequence 0 is the main one. */
public final class Composition {
    public final List sequences;
    public Effects effects = new Effects(EmptyListValue.INSTANCE, EmptyListValue.INSTANCE);

    public Composition(List sequences) {
        this.sequences = sequences;
    }

    public Composition build() {
        return this;
    }
}
