/*
 * Edits the default order size on the order entry section's options page through a spinner found
 * by name. It checks that load throws away an edit not yet applied and that apply writes the
 * spinner's value into the order ticket config. The size found before the test is put back in
 * finally.
 */
package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ClientContext;

import trader.order.entry.OrderTicketConfig;

/** The order entry section's options page edits the default order size; apply sets it, load drops an edit not applied. */
class OrderEntryPluginTest {

    /**
     * Depth-first search of the component tree for a spinner with the given component name;
     * returns the first found or null.
     */
    private static JSpinner find(Component c, String name) {
        if (c instanceof JSpinner && name.equals(c.getName())) {
            return (JSpinner) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JSpinner found = find(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void optionsPageSetsTheDefaultOrderSize() {
        // Initializing the trader settings against the context comes before the order ticket
        // config is read.
        ClientContext.getInstance().getSettings().getTraderSettings().initialize(ClientContext.getInstance());
        OrderTicketConfig config = ClientContext.getInstance().getSettings().getTraderSettings().getOrderTicketConfig();
        int before = config.getDefaultSize();
        ConfigurationPlugin options = new OrderEntryPlugin(null).getChildren().get(0);
        // getComponent builds the page, and the size spinner is named "Default_Size".
        JSpinner size = find(options.getComponent(), "Default_Size");
        try {
            size.setValue(250);
            // load reloads from the config, so the unapplied 250 gives way to the saved size.
            options.load();
            assertEquals(before, ((Number) size.getValue()).intValue());
            size.setValue(250);
            // apply writes the spinner's 250 into the config.
            options.apply();
            assertEquals(250, config.getDefaultSize());
        } finally {
            // The original size is restored so later tests see the same default.
            config.setDefaultSize(before);
        }
    }
}
