package unnamed;

/**
 * Pairs a settings value with the integer passed on to TypedBase.
 */
public final class TypedSettingsHolder extends TypedBase {
    public final SettingsValue settings;

    public TypedSettingsHolder(int i, SettingsValue settingsValue) {
        super(i);
        this.settings = settingsValue;
    }
}
