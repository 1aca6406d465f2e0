// Stand-in for the media player interface (misnamed).
package unnamed;

public interface CameraPipeline {
}
