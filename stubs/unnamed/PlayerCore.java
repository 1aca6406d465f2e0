// Stand-in for the media player implementation: its analytics collector.
package unnamed;

public class PlayerCore {
    public AnalyticsCollector analyticsCollector;
}
