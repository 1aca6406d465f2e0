// Stand-in for the camera plugin's pigeon flash mode enum (obfuscated name kept).
package unnamed;

public enum ps {
    AUTO, OFF, ON
}
