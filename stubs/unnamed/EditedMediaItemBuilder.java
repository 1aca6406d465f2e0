// Stand-in for the video-editing library: the edited-item builder.
package unnamed;

/** Builds an edited item: removeAudio, removeVideo and its effects. */
public final class EditedMediaItemBuilder {
    public final MediaItem mediaItem;
    public boolean removeAudio;
    public boolean removeVideo;
    public Effects effects = new Effects(EmptyListValue.INSTANCE, EmptyListValue.INSTANCE);

    public EditedMediaItemBuilder(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
