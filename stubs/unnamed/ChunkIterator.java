// Stand-in for the video player library's MediaChunkIterator: steps through media chunks.
package unnamed;

public interface ChunkIterator {
    /** Moves to the next chunk; false once there is none. */
    boolean next();
}
