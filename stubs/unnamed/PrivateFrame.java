// Stand-in for the video player library's ID3 PRIV frame: private data under its owner's name.
package unnamed;

public class PrivateFrame implements MetadataEntry {
    public final String owner;

    public PrivateFrame(String owner) {
        this.owner = owner;
    }
}
