package feature.configure;

import java.awt.Window;

/**
 * Opens the configuration window on a node, a page of the window named by its key.
 */
public class Configurator {
    private final ConfigDialog dialog;

    public Configurator(ConfigDialog dialog) {
        this.dialog = dialog;
    }

    /** the node of the key, or null when the window has no such page */
    public ConfigNode findNode(String key) {
        // A new node is built on each call, named by its key; equal keys give distinct node
        // objects.
        return dialog.hasPage(key) ? new ConfigNode(key, key) : null;
    }

    /** shows the window on the node, over the parent, with the current values */
    public void open(String key, Window parent) {
        // Reloads first, so the window shows current values rather than cancelled edits.
        dialog.reset();
        if (parent != null && !dialog.isVisible()) {
            dialog.pack();
            dialog.setLocationRelativeTo(parent);
        }
        dialog.open(key, null);
    }

    public void select(String key) {
        dialog.select(key);
    }
}
