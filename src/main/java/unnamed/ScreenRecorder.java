/*
 * Records the projected screen, with optional microphone and app-playback audio, into an MP4 file.
 * start() builds an H.264 encoder whose input surface, or an OpenGL renderer's surface placed in
 * front of it, backs a virtual display; it also adds an AAC encoder when an audio source
 * initialises and launches the video and audio threads. writeSample copies each encoded sample
 * into a queue under lock, flushSamples moves samples more than a second old to the muxer, and
 * addTrack starts the muxer once every expected track exists, writing what was held meanwhile.
 * resume and elapsedMs subtract paused time, and stop() drains the threads, flushes everything and
 * releases resources.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenRecorder {
   public final MediaProjection projection;
   public final int width;
   public final int height;
   public final int dpi;
   public final int frameRate;
   public final boolean recordMic;
   public final boolean recordInternalAudio;
   public final File outputFile;
   public final boolean useOpenGl;
   public final Context context;
   
   /**
    * Copied samples waiting until flushSamples moves them on; accessed only under lock.
    */
   public final SampleQueue sampleQueue;
   
   public final MediaMuxer muxer;
   /**
    * Guards sampleQueue, pendingSamples, the track indices and muxerStarted across threads.
    */
   public final Object lock;
   
   public MediaCodec videoCodec;
   public Surface inputSurface;
   public MediaCodec audioCodec;
   public VirtualDisplay virtualDisplay;
   public Thread videoThread;
   public Thread audioThread;
   /**
    * Set by resume after a pause; volatile, so a write on one thread is seen by others.
    */
   public volatile boolean keyFrameRequested;
   /**
    * -1 until addTrack receives the muxer's index for that track.
    */
   public int videoTrack;
   public int audioTrack;
   public boolean muxerStarted;
   /**
    * Samples that reached flushSamples before the muxer started; addTrack writes them in order
    * when it starts the muxer.
    */
   public final ArrayList<SampleTriple> pendingSamples;
   /**
    * Microseconds from nowMicros, taken just before the threads start.
    */
   public long startTime;
   public final AtomicBoolean running;
   public long firstPresentationTimeUs;
   public long lastPresentationTimeUs;
   public volatile boolean paused;
   /**
    * pausedAt and pausedDuration use the same microsecond clock as startTime; pausedDuration is
    * the sum of all finished pauses.
    */
   public long pausedAt;
   public volatile long pausedDuration;
   public AudioRecord micRecord;
   public FrameRenderer glSurface;
   public AudioRecord playbackRecord;
   /**
    * Set by stop when a thread is still alive after the first 4 s join.
    */
   public volatile boolean threadsTimedOut;
   
   public ScreenRecorder(MediaProjection projection, int width, int height, int dpi, int frameRate, boolean recordMic, boolean recordInternalAudio, File outputFile, boolean useOpenGl, Context context) 
   throws IOException {
      super();
      this.projection = projection;
      this.width = width;
      this.height = height;
      this.dpi = dpi;
      this.frameRate = frameRate;
      this.recordMic = recordMic;
      this.recordInternalAudio = recordInternalAudio;
      this.outputFile = outputFile;
      this.useOpenGl = useOpenGl;
      this.context = context;
      this.sampleQueue = new SampleQueue();
      this.muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      this.lock = new Object();
      this.videoTrack = -1;
      this.audioTrack = -1;
      this.pendingSamples = new ArrayList<>();
      this.running = new AtomicBoolean(false);
      this.firstPresentationTimeUs = -1L;
      this.lastPresentationTimeUs = -1L;
   }
   
   /**
    * Monotonic time in microseconds from System.nanoTime, so it only measures intervals and is
    * unaffected by wall-clock changes.
    */
   public static long nowMicros() {
      return System.nanoTime() / 1000L;
   }
   
   /**
    * MediaMuxer accepts no tracks after start, so the muxer starts only when the video track
    * exists and, if an audio codec was made, the audio track too. With mic audio, the first call
    * only stores its index and the second call starts the muxer.
    */
   public final void addTrack(boolean isVideo, MediaFormat mediaFormat) {
      synchronized (this.lock) {
         if (isVideo) {
            this.videoTrack = this.muxer.addTrack(mediaFormat);
         } else {
            this.audioTrack = this.muxer.addTrack(mediaFormat);
         }
         
         if (this.videoTrack >= 0 && (this.audioCodec == null || this.audioTrack >= 0) && !this.muxerStarted) {
            this.muxer.start();
            this.muxerStarted = true;
            // The lock is still held, so held samples are written before any newer sample can
            // reach the muxer.
            for (SampleTriple it : this.pendingSamples) {
               boolean sampleIsVideo = it.isVideo;
               ByteBuffer buf = it.buffer;
               MediaCodec.BufferInfo info = it.info;
               this.muxer.writeSampleData(sampleIsVideo ? this.videoTrack : this.audioTrack, buf, info);
            }
            
            this.pendingSamples.clear();
         }
      }
   }
   
   public final void flushSamples(boolean force) {
      // Unless forced, samples are held back until they are one second old.
      long cutoff = nowMicros() - 1000000L;
      
      synchronized (this.lock) {
         // The loop stops at the first sample that is still too new, which keeps order; at now =
         // 5,000,000 µs the cutoff is 4,000,000, so a head sample at 4,200,000 waits.
         while (!this.sampleQueue.isEmpty()
               && (force || this.sampleQueue.first().presentationTimeUs < cutoff)) {
            PendingSample sample = this.sampleQueue.removeFirst();
            boolean isVideo = sample.isVideo;
            // Before the muxer starts there are no track indices, so samples are held in
            // pendingSamples instead.
            if (this.muxerStarted) {
               this.muxer.writeSampleData(isVideo ? this.videoTrack : this.audioTrack, sample.buffer, sample.info);
               continue;
            }
            this.pendingSamples.add(new SampleTriple(isVideo, sample.buffer, sample.info));
         }
      }
   }
   
   /**
    * Elapsed recording time in ms without pauses, including one in progress. Started at 0, now at
    * 10,000,000 µs, with 2,000,000 µs of earlier pauses and paused since 9,000,000, it gives
    * 7,000,000 µs, or 7000 ms. Negative results become 0.
    */
   public final long elapsedMs() {
      long now = nowMicros();
      long pauseDuration = this.paused ? now - this.pausedAt : 0L;
      long elapsedUs = now - this.startTime - this.pausedDuration - pauseDuration;
      return elapsedUs < 0L ? 0L : elapsedUs / 1000L;
   }
   
   /**
    * Adds this pause's length to pausedDuration and asks the encoder for a sync frame, so output
    * after the gap does not depend on earlier frames. A failed request is ignored. paused clears
    * last, so the video thread never writes a frame whose time still includes the pause.
    */
   public final void resume() {
      if (this.paused) {
         if (this.paused) {
            this.pausedDuration = nowMicros() - this.pausedAt + this.pausedDuration;
            this.keyFrameRequested = true;
            this.paused = false;
            
            try {
               MediaCodec videoCodec = this.videoCodec;
               if (videoCodec == null) {
                  NullChecks.requireNonNull("videoCodec");
                  throw null;
               }
               
               Bundle bundle = new Bundle();
               bundle.putInt("request-sync", 0);
               videoCodec.setParameters(bundle);
            } catch (Throwable e) {
            }
         }
      }
   }
   
   public final void start() {
      try {
         // The encoder takes frames from a Surface instead of input buffers, so the display
         // renders straight into it.
         MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", this.width, this.height);
         videoFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
         int bitrate = VideoCodecUtils.getBitrate(this.width, this.height, this.frameRate);
         videoFormat.setInteger("bitrate", bitrate);
         videoFormat.setInteger("frame-rate", this.frameRate);
         videoFormat.setInteger("i-frame-interval", 2);
         // One frame period in microseconds, so a still screen keeps producing frames: 30 fps
         // gives 1,000,000 / 30 = 33,333 µs. A frameRate of 0 throws ArithmeticException here.
         videoFormat.setLong("repeat-previous-frame-after", 1000000L / (long) this.frameRate);
         // The max-fps-to-encoder key is only honoured from API 29.
         if (Build.VERSION.SDK_INT >= 29) {
            videoFormat.setFloat("max-fps-to-encoder", (float) this.frameRate);
         }
         
         MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
         codec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
         this.videoCodec = codec;
         // MediaCodec allows createInputSurface only between configure and start, which fixes this
         // order.
         Surface surfaceForDisplay = codec.createInputSurface();
         this.inputSurface = surfaceForDisplay;
         MediaCodec videoCodec = this.videoCodec;
         if (videoCodec == null) {
            NullChecks.requireNonNull("videoCodec");
            throw null;
         }
         
         videoCodec.start();
         // With OpenGL, the renderer is given the encoder surface and the virtual display draws
         // into renderer.inputSurface instead. The latch makes start wait for the task posted to
         // the GL thread before it reads that field.
         if (this.useOpenGl) {
            FrameRenderer renderer = new FrameRenderer(surfaceForDisplay, this.width, this.height);
            this.glSurface = renderer;
            CountDownLatch latch = new CountDownLatch(1);
            
            renderer.glHandler.post(new SurfaceRunnable(renderer, latch, 1));
            latch.await();
            surfaceForDisplay = renderer.inputSurface;
            if (surfaceForDisplay == null) {
               NullChecks.requireNonNull("inputSurface");
               throw null;
            }
         }
         
         this.virtualDisplay = this.projection
         .createVirtualDisplay("cinematic-recorder",
               this.width,
               this.height,
               this.dpi,
               DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
               surfaceForDisplay,
               null,
               null);
         // Both audio records and the AAC input size use four times this minimum for 48 kHz mono
         // 16-bit PCM.
         int minBufferSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
         if (this.recordMic) {
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 4);
            // A record whose state is not 1 is released and dropped, leaving micRecord null.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
               record.release();
               record = null;
            }
            
            this.micRecord = record;
            if (record != null) {
               AudioUtils.configure(this.context, record);
            }
         }
         
         // Playback capture needs API 29; any failure while building the record is caught and
         // leaves playbackRecord null instead of failing start.
         if (this.recordInternalAudio && Build.VERSION.SDK_INT >= 29) {
            Object result;
            try {
               AppOpsUtil.init();
               AudioPlaybackCaptureConfiguration configuration = AppOpsUtil.toBuilder(
                     AppOpsUtil.excludeUsage(AppOpsUtil.allowUsage(AppOpsUtil.forMediaProjection(this.projection))))
                     .build();
               
               AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(48000).setChannelMask(AudioFormat.CHANNEL_IN_MONO).build();
               result = new AudioRecord.Builder().setAudioFormat(format).setBufferSizeInBytes(minBufferSize * 4).setAudioPlaybackCaptureConfig(configuration).build();
            } catch (Throwable e) {
               result = new ErrorWrapper(e);
            }
            
            AudioRecord record = (AudioRecord) (result instanceof ErrorWrapper ? null : result);
            // A record whose state is not 1 is released and dropped, leaving playbackRecord null.
            if (record != null && record.getState() != AudioRecord.STATE_INITIALIZED) {
               record.release();
               record = null;
            }
            this.playbackRecord = record;
         }
         
         // An audio encoder exists only when a source initialised, and its presence makes addTrack
         // wait for an audio track too.
         if (this.micRecord != null || this.playbackRecord != null) {
            MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 1);
            audioFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger("bitrate", 128000);
            audioFormat.setInteger("max-input-size", minBufferSize * 4);
            MediaCodec audioCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
            audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioCodec.start();
            this.audioCodec = audioCodec;
         }
         
         // startTime and running are set before the threads start so both threads see them.
         this.startTime = nowMicros();
         this.running.set(true);
         Thread videoThread = new Thread(new SwitchTask(24, this), "rec-video");
         videoThread.start();
         this.videoThread = videoThread;
         if (this.audioCodec != null) {
            Thread audioThread = new Thread(new TaskRunnable(this, minBufferSize, 10), "rec-audio");
            audioThread.start();
            this.audioThread = audioThread;
         }
      } catch (Throwable e) {
         // Checked exceptions from codec setup or latch waiting escape unwrapped through
         // sneakyThrow.
         throw sneakyThrow(e);
      }
   }
   
   /**
    * Returns true only when the muxer started and stopped and the file is non-empty. A paused
    * recording is resumed first so its pause is counted. End of input is signalled before joining
    * so the video thread can drain.
    */
   public final boolean stop() {
      try {
         if (this.paused) {
            this.resume();
         }
         
         // Cleared before end of stream is signalled; a failure to signal is ignored.
         this.running.set(false);
         
         try {
            MediaCodec videoCodec = this.videoCodec;
            if (videoCodec == null) {
               NullChecks.requireNonNull("videoCodec");
               throw null;
            }
            
            videoCodec.signalEndOfInputStream();
         } catch (Throwable e) {
         }
         
         Thread thread = this.videoThread;
         if (thread != null) {
            // Each thread gets up to 4 s. If either is still alive, both get up to 3 s more, so
            // stop can wait up to 14 s in all.
            thread.join(4000L);
         }
         
         thread = this.audioThread;
         if (thread != null) {
            thread.join(4000L);
         }
         
         thread = this.videoThread;
         boolean stillRunning;
         if (thread != null && thread.isAlive()) {
            stillRunning = true;
         } else {
            thread = this.audioThread;
            stillRunning = thread != null && thread.isAlive();
         }
         
         if (stillRunning) {
            this.threadsTimedOut = true;
            thread = this.videoThread;
            if (thread != null) {
               thread.join(3000L);
            }
            
            thread = this.audioThread;
            if (thread != null) {
               thread.join(3000L);
            }
         }
         
         // Forced, so every queued sample leaves regardless of age; if the muxer never started,
         // they only go to pendingSamples.
         this.flushSamples(true);
         VirtualDisplay display = this.virtualDisplay;
         if (display != null) {
            display.release();
         }
         
         FrameRenderer renderer = this.glSurface;
         if (renderer != null) {
            // The renderer is torn down by a task on its own GL thread, and stop waits for that
            // task before quitting the thread.
            CountDownLatch latch = new CountDownLatch(1);
            
            renderer.glHandler.post(new SurfaceRunnable(renderer, latch, 0));
            latch.await();
            renderer.glThread.quitSafely();
         }
         
         this.glSurface = null;
         
         // Stop failures on codecs and records are ignored so that release still runs for each.
         try {
            MediaCodec videoCodec = this.videoCodec;
            if (videoCodec == null) {
               NullChecks.requireNonNull("videoCodec");
               throw null;
            }
            
            videoCodec.stop();
         } catch (Throwable e) {
         }
         
         MediaCodec videoCodec = this.videoCodec;
         if (videoCodec == null) {
            NullChecks.requireNonNull("videoCodec");
            throw null;
         }
         
         videoCodec.release();
         
         MediaCodec audioCodec = this.audioCodec;
         if (audioCodec != null) {
            try {
               audioCodec.stop();
            } catch (Throwable e) {
            }
            
            audioCodec.release();
         }
         
         AudioRecord record = this.micRecord;
         if (record != null) {
            try {
               record.stop();
            } catch (Throwable e) {
            }
            
            record.release();
         }
         
         record = this.playbackRecord;
         if (record != null) {
            try {
               record.stop();
            } catch (Throwable e) {
            }
            
            record.release();
         }
         
         boolean started;
         synchronized (this.lock) {
            started = this.muxerStarted;
         }
         
         // A muxer that fails to stop leaves an unfinished file, which is not reported as saved.
         boolean finished = started;
         if (started) {
            try {
               this.muxer.stop();
            } catch (Throwable e) {
               finished = false;
            }
         }
         
         this.muxer.release();
         
         // With no started muxer the file has no usable content and is deleted; length() then
         // returns 0, so stop returns false.
         if (!started) {
            this.outputFile.delete();
         }
         
         return finished && this.outputFile.length() > 0L;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }
   
   /**
    * Copies the sample out of the codec's buffer, which the codec reuses once released, into a new
    * direct buffer with offset 0 and the caller's overridePtsUs as its time.
    */
   public final void writeSample(boolean isVideo, ByteBuffer buffer, MediaCodec.BufferInfo info, long overridePtsUs) {
      ((Buffer) buffer).position(info.offset);
      ((Buffer) buffer).limit(info.offset + info.size);
      ByteBuffer copy = ByteBuffer.allocateDirect(info.size).put(buffer);
      ((Buffer) copy).flip();
      MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
      copyInfo.set(0, info.size, overridePtsUs, info.flags);
      // Passed to PendingSample besides copyInfo: video keeps the codec's presentation time, while
      // audio takes the current clock.
      long finalPts = isVideo ? info.presentationTimeUs : nowMicros();
      
      synchronized (this.lock) {
         this.sampleQueue.addLast(new PendingSample(isVideo, copy, copyInfo, finalPts));
      }
      
      // Called after the lock is released; flushSamples takes the lock itself.
      this.flushSamples(false);
   }
   
   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
