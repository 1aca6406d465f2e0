// Stand-in for the camera library's use-case builders: collects options, builds the use case.
package unnamed;

public final class UseCaseBuilder {
    public final int kind;
    public final MutableOptions options = new MutableOptions();

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }

    /** Kind 1 builds the image-capture use case, the other kinds the preview use case. */
    @SuppressWarnings("unchecked")
    public <T> T build() {
        return (T) (kind == 1 ? new ImageCaptureUseCase(options) : new VideoCaptureUseCase(options));
    }
}
