package belvalio;

/** A window whose place, size and parts are kept in a window configuration. */
public interface IWindowConfigurationProvider {

    /**
     * Where the window's place, size and parts are read and kept.
     */
    WindowConfiguration getWindowConfiguration();
}
