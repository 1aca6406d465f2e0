// Stand-in for the UI framework engine's TaskQueueOptions.
package unnamed;

public class ChannelConfig {
}
