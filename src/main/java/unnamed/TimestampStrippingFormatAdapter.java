/*
 * Adjusts each format that passes through the sample queue. The DRM data comes from a fixed
 * override or the format itself, and is then swapped for a replacement looked up by its scheme
 * key. The first transport stream timestamp private frame is dropped from the metadata. A new
 * format is built only when either part changed, and the result always goes on to the base class
 * adjustment.
 */
package unnamed;

import java.util.Map;

public final class TimestampStrippingFormatAdapter extends SampleQueueBase {
    /**
     * Maps a scheme key to the DRM data that should replace it.
     */
    public final Map formatOverrides;
    /**
     * When set, this takes precedence over the format's own DRM data.
     */
    public DrmData overrideFormat;

    public TimestampStrippingFormatAdapter(BufferAllocator allocator, DrmManager drmManager, DrmEventDispatcher eventDispatcher, Map map) {
        super(allocator, drmManager, eventDispatcher);
        formatOverrides = map;
    }

    @Override
    public final ImageTargetHolder adjustFormat(ImageTargetHolder format) {
        MetadataList stripTransportStreamTimestampEntries;
        DrmData drmData = overrideFormat;
        if (drmData == null) {
            drmData = format.drmData;
        }
        if (drmData != null) {
            DrmData replacement = (DrmData) formatOverrides.get(drmData.schemeKey);
            // A missing key leaves the chosen DRM data as it is.
            if (replacement != null) {
                drmData = replacement;
            }
        }
        MetadataList metadata = format.metadata;
        if (metadata != null) {
            MetadataEntry[] entries = metadata.entries;
            int length = entries.length;
            // Only the first transport stream timestamp entry is removed.
            int index = -1;
            for (int i = 0; i < length; i++) {
                MetadataEntry entry = entries[i];
                if (entry instanceof PrivateFrame && "com.apple.streaming.transportStreamTimestamp".equals(((PrivateFrame) entry).owner)) {
                    index = i;
                    break;
                }
            }
            // With no match, the original metadata object is kept as it is.
            if (index == -1) {
                stripTransportStreamTimestampEntries = metadata;
            } else if (length == 1) {
                // Removing the only entry leaves no metadata, so null is used instead of an empty
                // list.
                stripTransportStreamTimestampEntries = null;
            } else {
                MetadataEntry[] copy = new MetadataEntry[length - 1];
                for (int i = 0; i < length; i++) {
                    if (i != index) {
                        // Entries after the removed one shift down by one. For example, with
                        // length 4 and index 1, entries 0, 2 and 3 go to slots 0, 1 and 2.
                        copy[i < index ? i : i - 1] = entries[i];
                    }
                }
                stripTransportStreamTimestampEntries = new MetadataList(copy);
            }
        } else {
            stripTransportStreamTimestampEntries = null;
        }
        // These are reference comparisons, so when nothing changed the same format object is
        // passed on.
        if (drmData != format.drmData || stripTransportStreamTimestampEntries != format.metadata) {
            ImageTargetBuilder builder = format.buildUpon();
            builder.drmData = drmData;
            builder.metadata = stripTransportStreamTimestampEntries;
            format = new ImageTargetHolder(builder);
        }
        return super.adjustFormat(format);
    }
}
