/*
 * Builds a FeatureEnabledCombo that rejects only "NYSE", installs BladeFeaturedComboUI, and runs
 * its "selectNext" and "selectPrevious" actions from the action map, as key presses would. With
 * SMART, NYSE and ARCA, and SMART selected, next skips to ARCA, a second next stays on the last
 * item, and previous steps back over NYSE to SMART.
 */
package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The keys of a feature combo pass over the items whose feature is off. */
class FeatureComboTest {

    @Test
    void selectNextSkipsDisabledItems() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FeatureEnabledCombo combo = new FeatureEnabledCombo() {
                @Override
                public boolean isEnabledItem(Object item) {
                    return !"NYSE".equals(item);
                }
            };
            // Installing the UI puts its key actions into the combo's action map, which the test
            // reads below.
            combo.setUI(new BladeFeaturedComboUI());
            combo.addItem("SMART");
            combo.addItem("NYSE");
            combo.addItem("ARCA");
            combo.setSelectedIndex(0);

            combo.getActionMap().get("selectNext").actionPerformed(new ActionEvent(combo, 0, "selectNext"));
            assertEquals("ARCA", combo.getSelectedItem());
            combo.getActionMap().get("selectNext").actionPerformed(new ActionEvent(combo, 0, "selectNext"));
            // ARCA is the last item, so selectNext leaves the selection unchanged.
            assertEquals("ARCA", combo.getSelectedItem());
            combo.getActionMap().get("selectPrevious").actionPerformed(new ActionEvent(combo, 0, "selectPrevious"));
            assertEquals("SMART", combo.getSelectedItem());
        });
    }
}
