package unnamed;

/** The end of an audio-only export: the output path, or the failure wrapped. */
public final class AudioExportListener implements sw2.Listener {
    public final ResultCallback2 callback;
    public final String outPath;

    public AudioExportListener(ResultCallback2 callback, String outPath) {
        this.callback = callback;
        this.outPath = outPath;
    }

    @Override
    public void onCompleted(q10 composition) {
        callback.onResult(outPath);
    }

    @Override
    public void onError(q10 composition, Exception error) {
        callback.onResult(new ErrorWrapper(error));
    }
}
