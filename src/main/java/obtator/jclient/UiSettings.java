package obtator.jclient;

/**
 * The user-interface choices a launcher window offers before login.
 */
public interface UiSettings {

    String getLookAndFeel();

    /**
     * Whether the launcher window offers its configuration choices before login.
     */
    boolean isConfigEnabled();
}
