// Stand-in for the video-editing library (renamed class): the composition (and its builder).
package unnamed;

import java.util.List;

/** Sequences played together, with composition-wide effects d. Sequence 0 is the main one. */
public final class q10 {
    public final List sequences;
    public yi0 d = new yi0(EmptyListValue.INSTANCE, EmptyListValue.INSTANCE);

    public q10(List sequences) {
        this.sequences = sequences;
    }

    public q10 a() {
        return this;
    }
}
