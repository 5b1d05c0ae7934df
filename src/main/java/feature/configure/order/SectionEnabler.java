package feature.configure.order;

import java.awt.Component;
import java.awt.Container;

/**
 * Makes a section's fields editable for a session that may trade, and read-only for one that may
 * not.
 */
class SectionEnabler {
    final TickerOrderConfigPanel owner;
    private final Component content;

    SectionEnabler(TickerOrderConfigPanel owner, Component content) {
        this.owner = owner;
        this.content = content;
    }

    void apply() {
        // Permissions are read on each apply, so later changes to them are picked up.
        setEnabled(content, TickerOrderConfigPanel.settingsOf(owner).getPermissions().allowsTradingAction());
    }

    /**
     * Recurses because disabling a Swing container leaves its children enabled.
     */
    private static void setEnabled(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setEnabled(child, enabled);
            }
        }
    }
}
