package belvalio;

/**
 * A component that keeps part of its state in the settings: it writes the state there before
 * they are saved and takes it back after they are loaded.
 */
public interface ISettingsAware {

    /**
     * AbstractContent.saveAll calls this before saving, and loadAll calls applySettings after
     * loading.
     */
    void scrapeSettings();

    void applySettings();
}
