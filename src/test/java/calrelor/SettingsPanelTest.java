/*
 * Clicks the routing check box and then the API check box of a new settings panel. Each stored
 * option must flip, and the routing field's enabled state must follow its box.
 */
package calrelor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

/** A check box of the gateway's settings page stores its login option, and the fields follow it. */
class SettingsPanelTest {
    @Test
    void optionsStoreTheirLoginAndEnableTheirFields() {
        SettingsPanel panel = new SettingsPanel();
        try {
            JCheckBox routing = OptionsPanel.checkBox(panel);
            // The starting state is read first, so the test holds whichever way the box starts.
            boolean routed = routing.isSelected();
            routing.doClick();
            assertEquals(!routed, OptionsPanel.settings().isOrderRouting());
            assertEquals(!routed, OptionsPanel.fields(panel).orderRouteField().isEnabled());
            JCheckBox api = OptionsPanel.alternateCheckBox(panel);
            boolean apiOn = api.isSelected();
            api.doClick();
            assertEquals(!apiOn, OptionsPanel.settings().isApiFlag());
        } finally {
            // Runs even when an assertion fails.
            SettingsPanel.reset(panel);
        }
    }
}
