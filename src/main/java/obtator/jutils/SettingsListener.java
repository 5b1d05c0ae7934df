package obtator.jutils;

/**
 * Told when settings it listens to change.
 */
public interface SettingsListener {
    /**
     * Receives the event describing what changed in the settings listened to.
     */
    void onChange(ChangeEvent event);
}
