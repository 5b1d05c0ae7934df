package obtator.jclient.login;

import obtator.belvalio.SettingsStore;

/** A secondary login running beside the main one, with its own settings. */
public class AuxLogin {
    private final SettingsStore settings;

    /**
     * These settings are kept apart from the main login's.
     */
    public AuxLogin(SettingsStore settings) {
        this.settings = settings;
    }

    public SettingsStore getSettings() {
        return settings;
    }
}
