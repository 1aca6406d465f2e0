/*
 * Immutable metadata entry that pairs a control code with a URL and prints itself as
 * Ait(controlCode=...,url=...).
 */
package unnamed;

public final class AitDescriptor implements MetadataEntry {

    public final int controlCode;
    public final String url;

    public AitDescriptor(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return TextUtil.appendAll(sb, this.url, ")");
    }
}
