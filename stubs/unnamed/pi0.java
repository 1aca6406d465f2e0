// Stand-in for the video-editing library (renamed class): the edited-item builder.
package unnamed;

/** Builds an edited item: b removes the audio, c the video; f holds the effects. */
public final class pi0 {
    public final im1 a;
    public boolean b;
    public boolean c;
    public yi0 f = new yi0(EmptyListValue.INSTANCE, EmptyListValue.INSTANCE);

    public pi0(im1 mediaItem) {
        this.a = mediaItem;
    }
}
