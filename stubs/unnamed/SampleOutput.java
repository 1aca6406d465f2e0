// Stand-in for the video player library's TrackOutput: where parsed samples go.
package unnamed;

public interface SampleOutput {
}
