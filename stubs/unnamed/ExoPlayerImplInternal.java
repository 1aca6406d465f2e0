// Stand-in for the media player's internal playback side: its renderers and analytics collector.
package unnamed;

public class ExoPlayerImplInternal {
    public RendererHolder[] renderers;
    public AnalyticsCollector analyticsCollector;
}
