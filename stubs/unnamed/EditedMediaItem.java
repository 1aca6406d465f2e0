// Stand-in for the video-editing library: an edited item.
package unnamed;

/** A media item with its edits, or a gap of gapUs (media null). */
public final class EditedMediaItem {
    public final MediaItem media;
    public final boolean removeAudio;
    public final boolean removeVideo;
    public final Effects effects;
    public final long gapUs;

    public EditedMediaItem(EditedMediaItemBuilder builder) {
        this.media = builder.mediaItem;
        this.removeAudio = builder.removeAudio;
        this.removeVideo = builder.removeVideo;
        this.effects = builder.effects;
        this.gapUs = 0L;
    }

    EditedMediaItem(long gapUs) {
        this.media = null;
        this.removeAudio = false;
        this.removeVideo = true;
        this.effects = null;
        this.gapUs = gapUs;
    }
}
