/*
 * Runs one of eleven actions chosen by kind, using a single int argument and a single target
 * object that each case casts to its own type: setting thread priority and running a task,
 * forwarding audio focus, queueing a state update, resizing an audio buffer, passing a value to a
 * holder or listener, feeding encoder input, sending an analytics event, reporting system UI
 * visibility, tracking a video source state, or, for any kind outside 0 to 9, running a blocking
 * audio capture-and-encode loop. Constructors fix kind, so a kind paired with the wrong target
 * type fails with ClassCastException only when run.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.Process;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; 0 to 9 have their own cases and every other value runs the audio
     * loop, with kind 7 set by the first constructor and 0 by the second.
     */
    public final int kind;
    public final int arg;
    /**
     * Typed only as Object; its runtime type must match what the case for kind casts it to.
     */
    public final Object target;

    /**
     * Always yields kind 7; the boolean parameter is not stored, and arg later indexes the
     * target's renderers array.
     */
    public TaskRunnable(ExoPlayerImplInternal target, int arg, boolean ignored) {
        this.kind = 7;
        this.target = target;
        this.arg = arg;
    }

    public TaskRunnable(int arg, Runnable target) {
        this.kind = 0;
        this.arg = arg;
        this.target = target;
    }

    /**
     * General form where the caller picks kind; the argument order differs from the other two
     * constructors, with target first and kind last.
     */
    public TaskRunnable(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                int arg = this.arg;
                Runnable target = (Runnable) this.target;
                // Process.setThreadPriority changes the calling thread, so the priority applies to
                // whichever thread runs this task and remains after target returns.
                Process.setThreadPriority(arg);
                target.run();
                return;
            }
            case 1: {
                AudioFocusTarget target = (AudioFocusTarget) this.target;
                int arg = this.arg;
                target.listener.onAudioFocusChange(arg);
                return;
            }
            case 2: {
                SessionTarget target = (SessionTarget) this.target;
                int arg = this.arg;
                OwnerContext owner = target.owner;
                String tag = SharedStrings.text;
                StateQueue queue = owner.core.stateQueue;
                IntAction callback = new IntAction(arg, 3);
                queue.getClass();
                // The queue must be touched from its handler's looper thread; a call from any
                // other thread fails this check before the queue is changed.
                Checks.checkState(Looper.myLooper() == ((LooperHandlerHolder) queue.handlerHolder).handler.getLooper());
                // The pending count rises before the task built from the IntAction is enqueued,
                // and the queue's value is then updated to arg.
                queue.pendingCount++;
                QueuedTask task = new QueuedTask(queue, 11, callback);
                queue.enqueue(task);
                Integer response = (Integer) queue.currentValue;
                queue.update(arg);
                return;
            }
            case 3: {
                AudioStreamController target = (AudioStreamController) this.target;
                int arg = this.arg;
                int bufferSizeBytes = target.bufferSizeBytes;
                // Compares against the raw arg while storing a rounded value, so an unaligned
                // size, for example 1002 with frameSize 4, stores 1000 and still counts as a
                // change when the same 1002 arrives again.
                if (bufferSizeBytes != arg) {
                    // frameSize must be nonzero, or the division below throws ArithmeticException.
                    int frameSize = target.frameSize;
                    // Round down to a whole number of frames
                    target.bufferSizeBytes = arg / frameSize * frameSize;
                    // The local bufferSizeBytes still holds the old size here, so the log shows
                    // old then new.
                    LogUtil.debug("BufferedAudioStream", TextUtil.surround(bufferSizeBytes, "Update buffer size from ", " to ").append(target.bufferSizeBytes).toString());
                    return;
                }

                return;
            }
            // Hands arg straight to the holder with no other checks.
            case 4: {
                ((ResultCallbackHolder) this.target).onValue(this.arg);
                return;
            }
            case 5: {
                CallbackRunnable target = (CallbackRunnable) this.target;
                int arg = this.arg;
                // The listener is read through the source cast to MediaPeriodQueueTracker; when
                // none is set the value is dropped.
                IntListener listener = (IntListener) ((MediaPeriodQueueTracker) target.source).listener;
                if (listener != null) {
                    listener.onChanged(arg);
                }

                return;
            }
            case 6: {
                EncoderInputCallback target = (EncoderInputCallback) this.target;
                int arg = this.arg;
                // After a codec reset, late input frames are dropped with a warning instead of
                // queued.
                boolean closed = target.isReset;
                VideoEncoderPipeline encoder = target.encoder;
                if (closed) {
                    LogUtil.warn(encoder.tag, "Receives input frame after codec is reset.");
                    return;
                }

                // By state ordinal: 0, 7 and 8 drop the frame silently; 1 through 6 queue arg and
                // call processInputs; any other ordinal is passed to ThrowUtil.illegalState with
                // the state's name.
                switch (StateUtils.ordinal(encoder.state)) {
                    case 0:
                    case 7:
                    case 8: {
                        return;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        encoder.pendingInputs.offer(arg);
                        encoder.processInputs();
                        return;
                    }
                    default: {
                        ThrowUtil.illegalState("Unknown state: ".concat(StateNames.describe(encoder.state)));
                        return;
                    }
                }
            }
            case 7: {
                // renderers[value] is read first, so a value outside the array throws
                // ArrayIndexOutOfBoundsException before the event with code 1033 is dispatched.
                ExoPlayerImplInternal target = (ExoPlayerImplInternal) this.target;
                int value = this.arg;
                // value must be a valid index into renderers.
                RendererHolder renderer = target.renderers[value];
                int cameraId = renderer.config.cameraId;
                AnalyticsCollector settings = target.analyticsCollector;
                settings.dispatch(settings.currentEvent(), 1033, new EventPayload(19));
                return;
            }
            case 8: {
                SystemUiTarget target = (SystemUiTarget) this.target;
                // Bit 4 of the visibility flags reports whether the system UI is hidden
                if ((this.arg & 4) == 0) {
                    // arg 0 or 2 sends true on SystemChrome.systemUIChange, while arg 4 or 6 sends
                    // false; both paths pass a one-element list and a null third argument.
                    PlatformChannelHolder callback = (PlatformChannelHolder) target.view.channelHolder;
                    ((ChannelInvoker) callback.channel).invoke("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{true}), null);
                    return;
                } else {
                    PlatformChannelHolder callback = (PlatformChannelHolder) target.view.channelHolder;
                    ((ChannelInvoker) callback.channel).invoke("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{false}), null);
                    return;
                }
            }
            case 9: {
                RecordingSession session = (RecordingSession) this.target;
                int arg = this.arg;
                // The new state is stored before the comparison, so a repeat only logs and
                // returns, and a real change reaches the branches below.
                int previousState = session.sourceState;
                session.sourceState = arg;
                if (previousState == arg) {
                    LogUtil.debug("Recorder", "Video source transitions to the same state: ".concat(StateNames.describe(arg)));
                    return;
                }

                LogUtil.debug("Recorder", "Video source has transitioned to state: ".concat(StateNames.describe(arg)));
                // State 3 handles two cases: with no active recording it drops any pending holder
                // and reconfigures, otherwise it marks a stop as pending and stops the current
                // recording with code 4; state 2 is handled further down, and other states only
                // log.
                if (arg == 3) {
                    if (session.activeRecording == null) {
                        RecordingSessionHolder holder = session.pendingHolder;
                        if (holder != null) {
                            // cancelled keeps the future from being cancelled twice; cancel(false)
                            // lets an already running task finish, and the field is nulled
                            // afterward.
                            if (!holder.cancelled) {
                                holder.cancelled = true;
                                Future f = holder.future;
                                if (f != null) {
                                    f.cancel(false);
                                    holder.future = null;
                                }
                            }

                            // The holder is cleared whether it was cancelled here or earlier.
                            session.pendingHolder = null;
                        }

                        session.reconfigure(false);
                        return;
                    }

                    session.stopPending = true;
                    RecordingHandle r = session.currentRecording;
                    if (r != null && !r.stopped.get()) {
                        session.stop(r, 4, null);
                        return;
                    }

                    return;
                } else if (arg == 2) {
                    Future future = session.pendingFuture;
                    // Future.cancel returns false when the task already finished or was cancelled,
                    // and then the encoder is not reset.
                    if (future != null && future.cancel(false)) {
                        VideoEncoderPipeline input = session.videoEncoder;
                        if (input != null) {
                            RecordingSession.resetEncoder(input);
                        }

                        return;
                    }

                    return;
                } else {
                    return;
                }
            }
            default: {
                // Runs on the calling thread until the codec reports end of stream or
                // threadsTimedOut is set, feeding mixed 16-bit samples into audioCodec and passing
                // encoded output to recorder.writeSample.
                ScreenRecorder recorder = (ScreenRecorder) this.target;
                int audioBufferSize = this.arg;
                MediaCodec codec = recorder.audioCodec;
                // getClass() serves as a null check, so a missing audioCodec throws
                // NullPointerException before either recorder starts.
                codec.getClass();
                AudioRecord micRecord = recorder.micRecord;
                AudioRecord playbackRecord = recorder.playbackRecord;
                // Either recorder may be null, but at least one must be set: with neither, the
                // read below reaches playbackRecord.getClass() and throws NullPointerException.
                if (micRecord != null) {
                    micRecord.startRecording();
                }

                if (playbackRecord != null) {
                    playbackRecord.startRecording();
                }

                // arg is a byte count and each sample takes two bytes, so 4096 bytes gives arrays
                // of 2048 samples.
                short[] micSamples = new short[audioBufferSize / 2];
                short[] playbackSamples = new short[audioBufferSize / 2];
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                boolean eos = false;
                boolean inputDone = false;
                long pts = 0L;
                ByteBuffer buf = null;

                while (!eos && !recorder.threadsTimedOut) {
                    if (!inputDone) {
                        // Waits up to 10 ms for an input buffer; a negative index skips feeding on
                        // this pass and goes straight to draining output.
                        int inputIndex = codec.dequeueInputBuffer(10000L);
                        if (inputIndex >= 0) {
                            buf = codec.getInputBuffer(inputIndex);
                            buf.getClass();
                            // Little-endian order makes putShort write each sample low byte first,
                            // and clear() resets position and limit so writing starts at the
                            // buffer's start.
                            buf = buf.order(ByteOrder.LITTLE_ENDIAN);
                            ((Buffer) buf).clear();
                            // Halving the remaining bytes gives room in samples; a 3000-byte
                            // buffer with 2048-sample arrays reads at most 1500 samples.
                            int capacity = buf.remaining() / 2;
                            boolean readFailed = false;
                            int samplesToRead = Math.min(micSamples.length, capacity);
                            // pts counts samples queued so far, converted at 48000 per second:
                            // 24000 samples gives 500000 microseconds.
                            long timeUs = 1000000L * pts / 48000L;
                            // When running turns false, an empty end-of-stream buffer is queued
                            // once and input stops, while the drain loop keeps going until the
                            // codec returns end of stream.
                            if (!recorder.running.get()) {
                                // Flag 4 is BUFFER_FLAG_END_OF_STREAM
                                codec.queueInputBuffer(inputIndex, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                int read;
                                // The microphone read blocks and is primary when present; its
                                // sample count sets how many playback samples are then requested.
                                if (micRecord != null) {
                                    read = micRecord.read(micSamples, 0, samplesToRead);
                                } else {
                                    playbackRecord.getClass();
                                    read = playbackRecord.read(playbackSamples, 0, samplesToRead);
                                }

                                int readPlayback;
                                if (micRecord == null) {
                                    readPlayback = read;
                                } else {
                                    if (playbackRecord != null) {
                                        // A negative microphone count requests zero playback
                                        // samples; the non-blocking playback read returns only
                                        // what is ready, so readPlayback can be smaller than read.
                                        if (read < 0) {
                                            readFailed = true;
                                        }

                                        // Mode 1 is READ_NON_BLOCKING
                                        readPlayback = playbackRecord.read(playbackSamples, 0, readFailed ? 0 : read, AudioRecord.READ_NON_BLOCKING);
                                    } else {
                                        readPlayback = 0;
                                    }
                                }

                                // When nothing was read or recording is paused, an empty buffer is
                                // still queued so the index goes back to the codec, and pts does
                                // not advance.
                                if (read > 0 && !recorder.paused) {
                                    // Mix both sources and clamp to the 16-bit sample range
                                    for (int i = 0; i < read; ++i) {
                                        // Without a microphone, read came from playback and the
                                        // mic term is 0, so playback passes through unmixed;
                                        // indexes past readPlayback count as silence.
                                        short micByte = micRecord != null ? micSamples[i] : 0;
                                        short playbackByte = i < readPlayback ? playbackSamples[i] : 0;
                                        // For example mic 30000 plus playback 10000 sums to 40000
                                        // and is clamped to 32767.
                                        short mixed = (short) MathUtil.clamp(micByte + playbackByte, -32768, 32767);
                                        buf.putShort(mixed);
                                    }

                                    // Size in bytes is read * 2, while pts advances by samples.
                                    codec.queueInputBuffer(inputIndex, 0, read * 2, timeUs, 0);
                                    pts += (long) read;
                                } else {
                                    codec.queueInputBuffer(inputIndex, 0, 0, timeUs, 0);
                                }
                            }
                        }
                    }

                    while (true) {
                        // While input is still flowing, output is polled without waiting; once end
                        // of stream is queued, each poll waits up to 10 ms instead of spinning.
                        long timeoutUs = inputDone ? 10000L : 0L;
                        int outputIndex = codec.dequeueOutputBuffer(info, timeoutUs);
                        // -2 is INFO_OUTPUT_FORMAT_CHANGED
                        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            MediaFormat format = codec.getOutputFormat();
                            format.getClass();
                            // A format change adds the track through recorder.addTrack and the
                            // drain continues.
                            recorder.addTrack(false, format);
                        } else {
                            // Any other negative index ends this drain pass and returns to feeding
                            // input.
                            if (outputIndex < 0) {
                                break;
                            }

                            // Skip codec config buffers (flag 2) and empty buffers
                            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                                ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                                outputBuffer.getClass();
                                long presentationTimeUs = info.presentationTimeUs;
                                recorder.writeSample(false, outputBuffer, info, presentationTimeUs);
                            }

                            // Every dequeued output buffer is released, written or not, so the
                            // codec can reuse it; the end-of-stream check after release ends both
                            // loops.
                            codec.releaseOutputBuffer(outputIndex, false);
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                eos = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
