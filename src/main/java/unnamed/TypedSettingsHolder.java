/*
 * Pairs a type code, passed on to TypedBase, with one SettingsValue.
 */
package unnamed;

public final class TypedSettingsHolder extends TypedBase {
    public final SettingsValue settings;

    public TypedSettingsHolder(int type, SettingsValue settingsValue) {
        super(type);
        this.settings = settingsValue;
    }
}
