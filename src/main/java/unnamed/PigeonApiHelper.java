/*
 * Holds static CameraX helpers and methods that announce native objects to Dart. The static ones
 * map enum ordinals to quality constants and flash codes, build an image-capture use case from
 * optional arguments, set a flash mode under the use case's lock, and switch a recording session
 * between paused and recording states under the session lock. Each instance method first checks
 * the registrar's ignore flag, then skips objects already registered; otherwise it registers the
 * object and sends its identifier to Dart. The analyzer method sends an error instead.
 */
package unnamed;

/**
 * Static CameraX helpers and Dart instance creation for the proxy APIs.
 */
public final class PigeonApiHelper {
  public final ProxyApiRegistrar proxyApi;

  public PigeonApiHelper(ProxyApiRegistrar pigeonRegistrar) {
    proxyApi = pigeonRegistrar;
  }

  // enum values below are matched by declaration order
  public static QualityValue mapVideoQuality(VideoQuality quality) {
    // Ordinals 0 to 5 map, in order, from LOWEST up to HIGHEST; any other ordinal reaches the
    // report below and gets null.
    switch (quality.ordinal()) {
      case 0:
        return QualityValue.LOWEST;
      case 1:
        return QualityValue.SD;
      case 2:
        return QualityValue.HD;
      case 3:
        return QualityValue.FHD;
      case 4:
        return QualityValue.UHD;
      case 5:
        return QualityValue.HIGHEST;
    }

    MessageErrors.reportUnhandled("VideoQuality ", quality, " is unhandled by FallbackStrategyProxyApi.");
    return null;
  }

  public static void pauseRecording(RecordingHandle recording) {
    if (recording.stopped.get()) {
      ThrowUtil.illegalState("The recording has been stopped.");
      return;
    }

    RecordingSession session = recording.session;

    synchronized (session.lock) {
      // Only a handle matching the session's pending or active recording may pause; a stale handle
      // is logged and ignored rather than rejected.
      boolean canPause = RecordingSession.isSameRecording(recording, session.pendingRecording)
          || RecordingSession.isSameRecording(recording, session.activeRecording);
      if (!canPause) {

        LogUtil.debug(
            "Recorder",
            "pause() called on a recording that is no longer active: " + recording.recordingId);

        return;
      }

      // Ordinal 1 becomes PENDING_PAUSED, so the pause takes effect later; ordinal 4 becomes
      // PAUSED at once and queues event type 1 for the active recording, read while the lock is
      // held; 0 and 3 throw; other states stay as they are.
      switch (session.state.ordinal()) {
        case 1:
          session.setState(RecorderState.PENDING_PAUSED);
          break;
        case 0:
        case 3:
          throw new IllegalStateException("Called pause() from invalid state: " + session.state);
        case 4:
          session.setState(RecorderState.PAUSED);
          RecordingInfo finalRecording = session.activeRecording;
          session.executor.execute(new RecordingEventTask(session, finalRecording, 1));
          break;
        default:
          break;
      }
    }
  }

  public static ImageCaptureUseCase buildCaptureParams(
      ResolutionSpec resolutionSelector,
      Long targetRotation,
      CameraXFlashMode flashMode,
      Long jpegQuality) {
    // Only non-null arguments are inserted into the options, so an omitted key keeps whatever the
    // builder uses by default.
    UseCaseBuilder builder = new UseCaseBuilder(1);
    MutableOptions mutableConfig = builder.options;

    if (targetRotation != null) {
      mutableConfig.insert(ImageOptionsSetter.TARGET_ROTATION, (int) (long) targetRotation);
    }

    if (flashMode != null) {
      // Ordinal 1 is stored as code 2 and ordinal 2 as code 1, so the two are swapped; any other
      // ordinal inserts no flash mode.
      switch (flashMode.ordinal()) {
        case 0:
          mutableConfig.insert(CaptureConfigKeys.FLASH_MODE, 0);
          break;
        case 1:
          mutableConfig.insert(CaptureConfigKeys.FLASH_MODE, 2);
          break;
        case 2:
          mutableConfig.insert(CaptureConfigKeys.FLASH_MODE, 1);
          break;
      }
    }

    if (resolutionSelector != null) {
      mutableConfig.insert(ImageOptionsSetter.RESOLUTION_OPTION, resolutionSelector);
    }

    if (jpegQuality != null) {
      // The Long is narrowed to int before the range check: 95 is stored, while 0 or 101 fails the
      // check.
      int quality = (int) (long) jpegQuality;
      CorePreconditions.checkArgumentInRange(quality, 1, 100, "jpegQuality");
      mutableConfig.insert(CaptureConfigKeys.JPEG_QUALITY, quality);
    }

    return builder.build();
  }

  public static void resumeRecording(RecordingHandle recording) {
    if (recording.stopped.get()) {
      ThrowUtil.illegalState("The recording has been stopped.");
      return;
    }

    RecordingSession session = recording.session;

    synchronized (session.lock) {
      boolean canResume = RecordingSession.isSameRecording(recording, session.pendingRecording)
          || RecordingSession.isSameRecording(recording, session.activeRecording);
      if (!canResume) {

        LogUtil.debug(
            "Recorder",
            "resume() called on a recording that is no longer active: " + recording.recordingId);

        return;
      }

      // Mirrors pause: ordinal 5 becomes RECORDING and queues event type 0; ordinal 2 becomes
      // PENDING_RECORDING; 0 and 3 throw; other states stay as they are.
      switch (session.state.ordinal()) {
        case 5:
          session.setState(RecorderState.RECORDING);
          RecordingInfo finalRecording = session.activeRecording;
          session.executor.execute(
              new RecordingEventTask(session, finalRecording, 0));
          break;
        case 2:
          session.setState(RecorderState.PENDING_RECORDING);
          break;
        case 0:
        case 3:
          throw new IllegalStateException("Called resume() from invalid state: " + session.state);
        default:
          break;
      }
    }
  }

  public static void setFlashMode(ImageCaptureUseCase server, CameraXFlashMode enumValue) {
    int mode;
    // Same swap of ordinals 1 and 2 as in buildCaptureParams; any other ordinal yields -1, which
    // the check below rejects.
    switch (enumValue.ordinal()) {
      case 0: mode = 0; break;
      case 1: mode = 2; break;
      case 2: mode = 1; break;
      default: mode = -1; break;
    }

    LogUtil.debug("ImageCapture", "setFlashMode: flashMode = " + mode);

    if (mode != 0 && mode != 1 && mode != 2) {
      Assertions.invalidArgument(StringUtils.concat(mode, "Invalid flash mode: "));
      return;
    }

    // The mode is stored and applied under server.lock, so another holder of that lock cannot see
    // a mode that has not yet been applied.
    synchronized (server.lock) {
      server.flashMode = mode;
      server.applyFlashMode();
    }
  }

  public void newFallbackStrategy(FallbackPolicy pigeonInstanceArg,
      ResultCallbackHolder result) {
    Object callback = result.callback;
    InstanceRegistry instanceManager = this.proxyApi.instanceManager;
    if (this.proxyApi.ignoreCallsToDart) {
      ApiError error = new ApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
      ResultDispatcher.deliver("FallbackStrategy", callback, ResultUtils.wrap(new ErrorWrapper(error)));
      return;
    } else if (instanceManager.containsInstance(pigeonInstanceArg)) {
      return;
    } else {
      // The new identifier goes to Dart as a one-element list on the pigeon_newInstance channel,
      // and ReplyForwarder passes Dart's reply on to result.
      long identifier = instanceManager.addInstance(pigeonInstanceArg);
      BinaryMessenger messenger = this.proxyApi.messenger;
      ApiCodec codec = this.proxyApi.getCodec();
      (new MapEntryConsumer(messenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.pigeon_newInstance", codec, null)).send(ListUtils.listOf(identifier), new ReplyForwarder(6, result));
    }
  }

  public void newAnalyzer(FrameAnalyzer pigeonInstanceArg,
      ResultCallbackHolder result) {
    Object callback = result.callback;
    ProxyApiRegistrar registrar = this.proxyApi;
    if (registrar.ignoreCallsToDart) {
      ApiError error = new ApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
      ResultDispatcher.deliver("Analyzer", callback, ResultUtils.wrap(new ErrorWrapper(error)));
      return;
    } else if (registrar.instanceManager.containsInstance(pigeonInstanceArg)) {
      return;
    } else {
      // Analyzers are never created from here: an unregistered one always gets a
      // new-instance-error.
      ApiError error = new ApiError("new-instance-error", "Attempting to create a new Dart instance of Analyzer, but the class has a nonnull callback method.", "");
      ResultDispatcher.deliver("Analyzer", callback, ResultUtils.wrap(new ErrorWrapper(error)));
    }
  }

  public void newUseCase(CameraUseCase pigeonInstanceArg,
      ResultCallbackHolder result) {
    Object callback = result.callback;
    InstanceRegistry instanceManager = this.proxyApi.instanceManager;
    if (this.proxyApi.ignoreCallsToDart) {
      ApiError error = new ApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
      ResultDispatcher.deliver("UseCase", callback, ResultUtils.wrap(new ErrorWrapper(error)));
      return;
    } else if (instanceManager.containsInstance(pigeonInstanceArg)) {
      return;
    } else {
      // Same flow as newFallbackStrategy, with a different channel name and ReplyForwarder kind 0
      // instead of 6.
      long identifier = instanceManager.addInstance(pigeonInstanceArg);
      BinaryMessenger messenger = this.proxyApi.messenger;
      ApiCodec codec = this.proxyApi.getCodec();
      (new MapEntryConsumer(messenger, "dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance", codec, null)).send(ListUtils.listOf(identifier), new ReplyForwarder(0, result));
    }
  }
}
