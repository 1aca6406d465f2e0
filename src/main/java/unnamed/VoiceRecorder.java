package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;

/** Records the microphone to an AAC/MP4 file for a voice-over. */
public final class VoiceRecorder {
    public final Context context;
    public MediaRecorder recorder;
    public String path;

    public VoiceRecorder(Context context) {
        this.context = context;
    }

    /** Starts recording into path; a recording still running is finished first. */
    public void start(String path) throws Exception {
        stopRecording();
        MediaRecorder rec = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(context) : new MediaRecorder();
        try {
            rec.setAudioSource(MediaRecorder.AudioSource.MIC);
            rec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            rec.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            rec.setAudioSamplingRate(44100);
            rec.setAudioEncodingBitRate(128000);
            File parent = new File(path).getParentFile();
            if (parent != null) parent.mkdirs();
            rec.setOutputFile(path);
            rec.prepare();
            rec.start();
        } catch (Exception e) {
            rec.release();
            throw e;
        }
        this.recorder = rec;
        this.path = path;
    }

    /** The finished file's path, or null when nothing was recording or the recording was unusable. */
    public Object stopRecording() {
        MediaRecorder rec = recorder;
        if (rec == null) return null;
        recorder = null;
        String done = path;
        path = null;
        try {
            rec.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no valid file.
            new File(done).delete();
            done = null;
        } finally {
            rec.release();
        }
        return done;
    }
}
