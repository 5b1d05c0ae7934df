package feature.configure;

import javax.swing.JComponent;

/**
 * Edited values a page cannot write back; the page and its panel are named so the user is shown
 * where to mend them, and nothing of the panel is applied.
 */
public class ValidationException extends Exception {
    private final ConfigurationItem item;
    private final JComponent panel;

    /**
     * The item and panel let the window show the failing page and panel; the message says what to
     * mend.
     */
    public ValidationException(ConfigurationItem item, JComponent panel, String message) {
        super(message);
        this.item = item;
        this.panel = panel;
    }

    public ConfigurationItem getItem() {
        return item;
    }

    public JComponent getPanel() {
        return panel;
    }
}
