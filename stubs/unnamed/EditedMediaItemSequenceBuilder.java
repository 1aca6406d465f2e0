// Stand-in for the video-editing library: the edited-sequence builder.
package unnamed;

import java.util.List;

/** Builds a sequence of edited items; addGap() adds a gap, setForceAudioTrack() forces an audio track. */
public final class EditedMediaItemSequenceBuilder {
    public final ImmutableListBuilder itemsBuilder = new ImmutableListBuilder();
    public boolean forceAudio;

    public EditedMediaItemSequenceBuilder(List items) {
        itemsBuilder.items.addAll(items);
    }

    public EditedMediaItemSequenceBuilder addGap(long durationUs) {
        itemsBuilder.add(new EditedMediaItem(durationUs));
        return this;
    }

    public EditedMediaItemSequenceBuilder setForceAudioTrack(boolean forceAudioTrack) {
        this.forceAudio = forceAudioTrack;
        return this;
    }
}
