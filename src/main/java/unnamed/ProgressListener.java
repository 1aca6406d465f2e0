package unnamed;

/** Told how far a long job has got, in percent. */
public interface ProgressListener {
    void onProgress(int percent);
}
