// Stand-in for a bundled library's settings value.
package unnamed;

public class SettingsValue {
}
