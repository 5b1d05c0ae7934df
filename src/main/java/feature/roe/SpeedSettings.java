package feature.roe;

/**
 * Whether a layout shows its rapid order entry panel.
 */
public class SpeedSettings {
    /**
     * Off until set, so a new layout shows no panel.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void disable() {
        setEnabled(false);
    }
}
