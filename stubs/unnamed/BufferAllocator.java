// Stand-in for the video player library's Allocator.
package unnamed;

public class BufferAllocator {
}
