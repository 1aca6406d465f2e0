// Stand-in for the video-editing library: an edited sequence.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A sequence of edited items played one after the other. */
public final class EditedMediaItemSequence {
    public final List items;
    public final boolean forceAudio;

    public EditedMediaItemSequence(EditedMediaItemSequenceBuilder builder) {
        this.items = new ArrayList(builder.itemsBuilder.items);
        this.forceAudio = builder.forceAudio;
    }
}
