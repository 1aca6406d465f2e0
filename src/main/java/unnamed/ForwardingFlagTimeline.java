package unnamed;

/**
 * Forwarding timeline that marks every period and window it returns as a
 * placeholder.
 */
public final class ForwardingFlagTimeline extends DelegatingTimeline {

  public final int variant;
  /**
   * Creates a new forwarding timeline.
   *
   * @param timeline The timeline to forward calls to.
   */
  public ForwardingFlagTimeline(MediaTimeline timeline, int variant) {
    super(timeline);
    this.variant = variant;
  }

  /**
   * The delegate fills the period first and the flag is set afterwards, so placeholder is true
   * whatever the delegate wrote. The passed instance is returned.
   */
  @Override
  public final CaptureSettings getPeriod(
      int periodIndex, CaptureSettings period, boolean setPlaceholderId) {
    // Both branches are identical, so variant does not change the result.
    switch (variant) {
      case 0:
        super.getPeriod(periodIndex, period, setPlaceholderId);
        period.placeholder = true;
        return period;
      default:
        super.getPeriod(periodIndex, period, setPlaceholderId);
        period.placeholder = true;
        return period;
    }
  }

  /**
   * Same pattern as getPeriod: delegate first, then placeholder is forced to true on the passed
   * window.
   */
  @Override
  public final TimelineWindow getWindow(
      int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
    switch (variant) {
      case 0:
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.placeholder = true;
        return window;
      default:
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.placeholder = true;
        return window;
    }
  }
}
