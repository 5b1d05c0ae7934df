package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import trader.common.UiColors;

/**
 * Picking a feature in the feature combo ticks it and picking it again clears it; a feature the
 * user may not choose cannot be ticked and its row is greyed out in the list's colours.
 */
class FeatureCheckBoxTest {
    @Test
    void pickingTicksAvailableFeaturesAndGreysOutOthers() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FeatureCheckBox features = new FeatureCheckBox(new Object[] { "Charts", "Scanner", "News" });
            // News is made unavailable before it is picked.
            features.setAvailable("News", false);
            features.getCombo().setSelectedItem("Scanner");
            assertTrue(features.isChosen("Scanner"));
            // Picking an unavailable feature leaves it unchosen.
            features.getCombo().setSelectedItem("News");
            assertFalse(features.isChosen("News"));
            // Picking Scanner a second time clears it, so picks toggle.
            features.getCombo().setSelectedItem("Scanner");
            assertFalse(features.isChosen("Scanner"));

            JList list = new JList(new Object[] { "News" });
            // Row 0, neither selected nor focused: the rendered row of the unavailable News.
            Component row = FeatureCheckBox.getRenderer().getListCellRendererComponent(list, "News", 0, false, false);
            assertFalse(row.isEnabled());
            assertFalse(((JCheckBox) row).isSelected());
            // The renderer UI's disabled text colour must equal the disabled foreground that
            // UiColors gives for the renderer.
            assertEquals(UiColors.getDisabledForeground(FeatureCheckBox.getRenderer()),
                    new FeatureCheckBoxRendererUI(FeatureCheckBox.getRenderer()).getDisabledTextColor());
        });
    }
}
