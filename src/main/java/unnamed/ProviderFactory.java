package unnamed;

import com.quaratec.cinematic_recorder.MainActivity;

/** Builds MainActivity's lazily made editor objects: kind 0 the voice recorder, kind 1 the exporter. */
public final class ProviderFactory implements Invokable {
    public final MainActivity activity;
    public final int kind;

    public ProviderFactory(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new VoiceRecorder(activity);
            default:
                // The exporter's progress, done, error and cancelled results go to the event stream.
                return new VideoExporter(activity, new ResultCallback(null, 4));
        }
    }
}
