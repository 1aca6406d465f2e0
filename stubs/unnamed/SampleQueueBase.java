// Stand-in for the video player library's SampleQueue: passes each track format on through adjustFormat.
package unnamed;

public class SampleQueueBase {
    public final BufferAllocator allocator;
    public final DrmManager drmManager;
    public final DrmEventDispatcher eventDispatcher;

    public SampleQueueBase(BufferAllocator allocator, DrmManager drmManager, DrmEventDispatcher eventDispatcher) {
        this.allocator = allocator;
        this.drmManager = drmManager;
        this.eventDispatcher = eventDispatcher;
    }

    /** The format samples are queued with; subclasses change it, here it is kept. */
    public ImageTargetHolder adjustFormat(ImageTargetHolder format) {
        return format;
    }
}
