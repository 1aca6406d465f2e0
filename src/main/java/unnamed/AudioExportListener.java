package unnamed;

/** The end of an audio-only export: the output path, or the failure wrapped. */
public final class AudioExportListener implements Transformer.Listener {
    public final ResultListener callback;
    public final String outPath;

    public AudioExportListener(ResultListener callback, String outPath) {
        this.callback = callback;
        this.outPath = outPath;
    }

    @Override
    public void onCompleted(Composition composition) {
        callback.onResult(outPath);
    }

    @Override
    public void onError(Composition composition, Exception error) {
        callback.onResult(new ErrorWrapper(error));
    }
}
