// Stand-in for the video-editing library (renamed class): an edited sequence.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A sequence of edited items played one after the other. */
public final class ri0 {
    public final List items;
    public final boolean forceAudio;

    public ri0(ee0 builder) {
        this.items = new ArrayList(builder.u.items);
        this.forceAudio = builder.forceAudio;
    }
}
