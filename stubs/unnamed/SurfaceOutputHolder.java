// Stand-in for the media player's queue-update lambda: the analytics collector it updates.
package unnamed;

public class SurfaceOutputHolder {
    public AnalyticsCollector analyticsCollector;
}
