// Stand-in for the video player library's Chunk.
package unnamed;

public class LoadChunk {
}
