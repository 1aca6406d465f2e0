/*
 * Callback contract for media loads: each load is reported with a window index, a
 * SurfaceRequestHolder and load info, then ends in completion, cancellation or error. Two further
 * callbacks report discarded upstream data and downstream format changes, and these carry no load
 * info.
 */
package unnamed;

import java.io.IOException;

public interface MediaLoadListener {

  void onLoadStarted(
          int windowIndex,
          SurfaceRequestHolder mediaPeriodSource,
          LoadTaskInfo loadEventInfo,
          MediaDataInfo mediaLoadData);

  /**
   * Only completion adds an int count to the common arguments.
   */
  void onLoadCompleted(
          int windowIndex,
          SurfaceRequestHolder mediaPeriodSource,
          LoadTaskInfo loadEventInfo,
          MediaDataInfo mediaLoadData,
          int count);

  void onLoadCanceled(
          int windowIndex,
          SurfaceRequestHolder mediaPeriodSource,
          LoadTaskInfo loadEventInfo,
          MediaDataInfo mediaLoadData);

  void onLoadError(
      int windowIndex,
      SurfaceRequestHolder mediaPeriodSource,
      LoadTaskInfo loadEventInfo,
      MediaDataInfo mediaLoadData,
      IOException error,
      boolean wasCanceled);

  void onUpstreamDiscarded(
          int windowIndex, SurfaceRequestHolder mediaPeriodSource, MediaDataInfo mediaLoadData);

  void onDownstreamFormatChanged(
          int windowIndex, SurfaceRequestHolder mediaPeriodSource, MediaDataInfo mediaLoadData);
}
