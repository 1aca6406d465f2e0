/*
 * Snapshots a variant into an immutable value with field-by-field equality, suitable as a map or
 * set key. The constructor copies the formats into a list and builds the media type from the
 * variant's builder. equals and hashCode both cover the same twelve fields, so objects that
 * compare equal always hash equal. The string fields and the uri may be null and then match only
 * null.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

public final class DataSpecKey {

    public final List format;
    public final ImmutableList mediaType;
    public final String label;
    public final String id;
    public final String language;
    public final Uri uri;
    public final String roleFlags;
    public final String selectionFlags;
    public final String mimeName;
    public final String codecs;
    public final String channelCount;
    public final int bitrateValue;

    public DataSpecKey(Variant variant) {
        // Copying into a list detaches this key from later changes to the variant's format
        // collection.
        this.format = ImmutableLists.toList(variant.formats);
        this.mediaType = variant.mediaTypeBuilder.build();
        String id = variant.id;
        this.id = id;
        this.label = variant.label;
        this.language = variant.language;
        this.uri = variant.uri;
        this.mimeName = variant.mimeName;
        this.bitrateValue = variant.bitrate;
        this.codecs = variant.codecs;
        this.roleFlags = variant.roleFlags;
        this.selectionFlags = variant.selectionFlags;
        this.channelCount = variant.channelCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes, not instanceof, keeps equals symmetric with any other type.
        if (obj == null || DataSpecKey.class != obj.getClass()) {
            return false;
        }
        DataSpecKey other = (DataSpecKey) obj;
        // The int is compared first, and && stops at the first mismatch, so the remaining field
        // comparisons are skipped.
        return this.bitrateValue == other.bitrateValue && NullChecks.areEqual(this.format, other.format) && this.mediaType.equals(other.mediaType) && Objects.equals(this.label, other.label) && Objects.equals(this.id, other.id) && Objects.equals(this.language, other.language) && Objects.equals(this.channelCount, other.channelCount) && Objects.equals(this.uri, other.uri) && Objects.equals(this.roleFlags, other.roleFlags) && Objects.equals(this.selectionFlags, other.selectionFlags) && Objects.equals(this.mimeName, other.mimeName) && Objects.equals(this.codecs, other.codecs);
    }

    @Override
    public final int hashCode() {
        // The usual multiply-by-31 fold, seeded with 7 (7 * 31 = 217). With a format hash of 0
        // this step gives 217 * 31 = 6727. format and mediaType are dereferenced directly, so both
        // must be non-null. Null strings and a null uri contribute 0.
        int formatHash = (this.format.hashCode() + 217) * 31;
        int mediaTypeHash = (this.mediaType.hashCode() + formatHash) * 31;
        String label = this.label;
        int languageHash = (((((mediaTypeHash + (label == null ? 0 : label.hashCode())) * 31) + (this.id == null ? 0 : this.id.hashCode())) * 31) + (this.language == null ? 0 : this.language.hashCode())) * 31;
        int bitrateHash = (languageHash + this.bitrateValue) * 31;

        String channelCount = this.channelCount;
        int channelCountHash = (bitrateHash + (channelCount == null ? 0 : channelCount.hashCode())) * 31;

        Uri uri = this.uri;
        int uriHash = (channelCountHash + (uri == null ? 0 : uri.hashCode())) * 31;

        String roleFlags = this.roleFlags;
        int roleFlagsHash = (uriHash + (roleFlags == null ? 0 : roleFlags.hashCode())) * 31;

        String selectionFlags = this.selectionFlags;
        int selectionFlagsHash = (roleFlagsHash + (selectionFlags == null ? 0 : selectionFlags.hashCode())) * 31;

        String mimeName = this.mimeName;
        int mimeNameHash = (selectionFlagsHash + (mimeName == null ? 0 : mimeName.hashCode())) * 31;

        String codecs = this.codecs;
        // The last field is added without a trailing multiply. int overflow throughout simply
        // wraps, which does not affect consistency with equals.
        int result = mimeNameHash + (codecs == null ? 0 : codecs.hashCode());

        return result;
    }

}
