package feature.configure.panels.generic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel of a configure dialog page. It loads the values it edits and writes them back on apply,
 * and so do the parts added to it.
 */
public class BasePanel extends JPanel {
    /**
     * Parts are loaded and applied in the order they were added.
     */
    private final List<BasePanel> parts = new ArrayList<>();

    /** Adds a part that is loaded and applied with this panel. */
    protected void addPart(BasePanel part) {
        // Recorded and shown together. A panel added with plain add() is shown but never loaded or
        // applied.
        parts.add(part);
        add(part);
    }

    /** Shows the current values, dropping edits not applied. */
    public void load() {
        for (BasePanel part : parts) {
            part.load();
        }
    }

    /** Writes the edited values back. */
    public void apply() {
        for (BasePanel part : parts) {
            part.apply();
        }
    }
}
